/*
 * Fulfils the sync task contract with empty remote and local loads, so running it fetches, uploads
 * and changes nothing.
 */
package app.cloud;

import com.ralrelix.domain.Asset;

import crypto.AppContext;

public final class NoOpSync extends CloudSyncTask {
    public NoOpSync(Asset asset, String appId, String domainId, String userName, AppContext appContext) {
        super(asset, appId, domainId, userName, appContext);
    }

    @Override
    public final void loadRemote() {
    }

    @Override
    public final void loadLocal() {
    }
}
