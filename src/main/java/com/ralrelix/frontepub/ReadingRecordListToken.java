/*
 * Captures List<ReadingRecord> as a Gson TypeToken, so JSON arrays map to ReadingRecord objects.
 */
package com.ralrelix.frontepub;

import com.ralrelix.domain.ReadingRecord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReadingRecordListToken extends TypeToken<List<ReadingRecord>> {
    public ReadingRecordListToken() {}
}
