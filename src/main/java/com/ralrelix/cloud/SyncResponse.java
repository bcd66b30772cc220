/*
 * Carries one result of a sync request: an error part, a success part, and an index that is a
 * boxed Integer, so it stays null when never set.
 */
package com.ralrelix.cloud;

public class SyncResponse {
	private SyncResponseError error;
	private Integer index;
	private SyncResponseSuccess success;
	public SyncResponseError getError() {
		return error;
	}
	public Integer getIndex() {
		return index;
	}
	public SyncResponseSuccess getSuccess() {
		return success;
	}
	public void setError(SyncResponseError error) {
		this.error = error;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public void setSuccess(SyncResponseSuccess success) {
		this.success = success;
	}
	
	
}
