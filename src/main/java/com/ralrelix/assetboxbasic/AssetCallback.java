/*
 * Callback contract for asset operations: one result per tag, a completion signal, and an error
 * message.
 */
package com.ralrelix.assetboxbasic;

public interface AssetCallback {

    void onComplete();

    void onResult(String tag, String result);

    void onError(String errorMessage);

}
