/*
 * From the older shelf, returns a lent book through the live shelf's return request (app.asset.task.AssetActionTask, return mode), which also drops the book from the store. result is the library's answer (null when offline or
 * when the request could not be signed). Written from its callers (the second shelf's return action, ResponseSuccessCallback): the
 * class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;

import com.ralrelix.domain.Asset;

public final class ReturnAssetTask extends LoanActionTask {
    public ReturnAssetTask(Asset asset, Context context) {
        super(asset, context, 1);
    }
}
