/*
 * Single-method callback that CloudManager hands to a SyncTask as its success listener.
 */
package com.ralrelix.cloud.sync;

public interface SyncCallback {

	void onComplete();
}
