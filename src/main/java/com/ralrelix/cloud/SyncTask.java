/*
 * Base of the older reader's cloud syncs (MemoSync, ProgressSync): another version of the live
 * app.cloud.CloudSyncTask, which it extends. pull() is the live loadRemote (read the remote records
 * page by page), push() the live loadLocal (send the local changes in one batch); the paging,
 * batch request and request nodes are the live ones. The store's keys and address come from the
 * CloudConfig; the records are those of this user (userId) at this vendor.
 */
package com.ralrelix.cloud;

import app.cloud.CloudSyncTask;

import com.ralrelix.cloud.sync.CloudConfig;
import com.ralrelix.domain.Asset;

import crypto.AppContext;

import java.io.IOException;
import java.io.InputStream;

public abstract class SyncTask extends CloudSyncTask {
    protected final String userId;
    protected final String vendor;
    /** Data type (class name in the cloud store) this sync reads and writes. */
    protected final String bookType;
    protected final int pageSize = PAGE_SIZE;
    /** Key under which a batch request carries its entries. */
    protected final String arrayKey = "requests";
    /** The asset's and the user's numeric ids, as the sync record keeps them (0 when not numeric). */
    protected final long assetId;
    protected final long deviceId;
    /** True while a page of remote records is being read. */
    protected boolean loading;
    /** Stays true while every record went through. */
    protected boolean succeeded = true;

    protected SyncTask(String userId, String vendor, String bookType, CloudConfig config, Asset asset) {
        super(asset, vendor, userId, bookType, contextOf(config));
        this.userId = userId;
        this.vendor = vendor;
        this.bookType = bookType;
        this.assetId = numberOf(asset == null ? null : asset.getId());
        this.deviceId = numberOf(userId);
    }

    private static AppContext contextOf(CloudConfig config) {
        AppContext context = new AppContext();
        if (config != null) {
            context.endpoint = config.serverUrl;
            context.clientCode = config.appKey;
            context.accessKey = config.appSecret;
        }
        return context;
    }

    private static long numberOf(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected abstract void pull();

    protected abstract void push();

    @Override
    public final void loadRemote() {
        pull();
        loading = false;
    }

    @Override
    public final void loadLocal() {
        push();
    }

    /** One page of records from skip on (pages are pageSize long); null on failure. */
    protected final InputStream requestPage(int skip, int limit) throws IOException {
        return fetchPage(skip);
    }
}
