package com.ralrelix.frontepub;

import com.ralrelix.frontepub.freehand.Freehands;

import java.util.List;

import typeref.TypeCapture;

class FreehandListTypeToken extends TypeCapture<List<Freehands>> {
    public FreehandListTypeToken() {
    }
}
