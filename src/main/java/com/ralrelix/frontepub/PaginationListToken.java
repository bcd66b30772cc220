package com.ralrelix.frontepub;

import app.typeref.TypeToken;

import java.util.List;

class PaginationListToken extends TypeToken<List<Pagination>> {
    public PaginationListToken() {}
}
