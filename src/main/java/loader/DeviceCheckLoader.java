package loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;

/**
 * Checks in the background that this device is still registered for the asset's DRM domain.
 * valid stays false when there is no DRM helper or the helper reports the device as not
 * registered; the reader then shows the device-invalidation message and removes the book.
 */
public final class DeviceCheckLoader extends AsyncTaskLoader {
    public final AbstractDRMHelper drmHelper;
    public final Asset asset;
    public boolean valid;

    public DeviceCheckLoader(Context context, AbstractDRMHelper drmHelper, Asset asset) {
        super(context);
        this.drmHelper = drmHelper;
        this.asset = asset;
    }

    @Override
    public final Object loadInBackground() {
        valid = drmHelper != null && drmHelper.isRegistered(asset.getId());
        return null;
    }
}
