/*
 * From the older shelf, renews the loan of a book through the live shelf's signed renew request (app.asset.task.AssetActionTask, renew mode). result is the library's answer (null when offline or
 * when the request could not be signed). Written from its callers (the second shelf's renew action, ResponseCheckCallback): the
 * class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;

import com.ralrelix.domain.Asset;

public final class RenewAssetTask extends LoanActionTask {
    public RenewAssetTask(Asset asset, Context context) {
        super(asset, context, 0);
    }
}
