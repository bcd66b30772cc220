/*
 * Holds the generic type List<Freehands> so Gson can turn a JSON array into typed Freehands
 * objects.
 */
package com.ralrelix.frontepub;

import com.ralrelix.frontepub.freehand.Freehands;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class FreehandListTypeToken extends TypeToken<List<Freehands>> {
    public FreehandListTypeToken() {
    }
}
