package app.api;

import com.ralrelix.domain.PageRecordResult;

/** Receives the reading records that the server returned for a page of the personal centre (null: none). */
public interface PageRecordListener {
    void onResult(PageRecordResult result);
}
