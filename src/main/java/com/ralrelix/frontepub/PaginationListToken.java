/*
 * Gson TypeToken capturing List<Pagination>, so a JSON array deserializes into Pagination
 * elements.
 */
package com.ralrelix.frontepub;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PaginationListToken extends TypeToken<List<Pagination>> {
    public PaginationListToken() {}
}
