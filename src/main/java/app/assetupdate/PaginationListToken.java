/*
 * Gson TypeToken that keeps the generic type List of Pagination for deserialization.
 */
package app.assetupdate;

import com.google.gson.reflect.TypeToken;

import com.ralrelix.frontepub.Pagination;

import java.util.List;

class PaginationListToken extends TypeToken<List<Pagination>> {
    public PaginationListToken() {
    }
}
