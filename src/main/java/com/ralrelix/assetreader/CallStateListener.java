/*
 * Callback for a call starting to ring and for the phone returning to idle.
 */
package com.ralrelix.assetreader;

public interface CallStateListener {
    void onRinging();
    void onIdle();
}
