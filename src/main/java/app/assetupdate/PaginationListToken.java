package app.assetupdate;

import app.typeref.TypeToken;

import com.ralrelix.frontepub.Pagination;

import java.util.List;

class PaginationListToken extends TypeToken<List<Pagination>> {
    public PaginationListToken() {
    }
}
