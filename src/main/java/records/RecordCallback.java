package records;

import com.ralrelix.domain.PageRecordResult;

/** Receives the result of a page-record (reading record) request. */
public interface RecordCallback {
    void onPageRecord(PageRecordResult pageRecordResult);
}
