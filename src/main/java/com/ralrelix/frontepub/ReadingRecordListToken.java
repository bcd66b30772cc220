package com.ralrelix.frontepub;

import com.ralrelix.domain.ReadingRecord;

import app.typeref.TypeToken;

import java.util.List;

class ReadingRecordListToken extends TypeToken<List<ReadingRecord>> {
    public ReadingRecordListToken() {}
}
