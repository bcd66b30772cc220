/*
 * Decides on a loader thread whether an asset may be opened, leaving the answer in verified and
 * the raw license check in drmChecked for the caller to read after the load. Assets from the
 * free-edition vendor pass at once, and drmChecked stays false for them. With a valid license,
 * verified becomes true only when helper.getDevice for this install id returns a map whose value
 * under one fixed key equals a fixed expected string; a null map or a mismatch leaves it false. An
 * invalid license, or any exception on the way, also sets verified to true.
 */
package com.ralrelix.assetreader.task;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.metadata.InstallIdStore;
import com.jaltetix.drm.agent.license.DrmLicenseState;

import java.util.Map;

public final class DrmVerifyLoader extends AsyncTaskLoader<Void> {
    public boolean verified = false;
    private AbstractDRMHelper helper;
    private Asset asset;
    public boolean drmChecked;

    public DrmVerifyLoader(Context context, AbstractDRMHelper helper, Asset asset) {
        super(context);

        this.helper = helper;
        this.asset = asset;
    }

    @Override
    public Void loadInBackground() {
        // equals is called on the constant, so a null vendor gives false rather than an exception.
        if (AppConfig.freeEdition.equals(asset.getVendor())) {
            verified = true;
            return null;
        }

        try {
            drmChecked = DrmLicenseState.getInstance().isDrmValid();
            if (drmChecked) {
                // The device lookup is keyed by the install id stored for this context.
                Map<String, String> result = helper.getDevice(InstallIdStore.getInstallId(getContext()));
                if (result != null) {
                    int seed = com.radaee.util.c_2.a();
                    String expected = com.radaee.util.c_2.a(seed * 3 % seed != 0
                            ? com.radaee.util.c_2.a("", 20) : "", 14);
                    int seed1 = com.radaee.util.c_2.a();
                    // Calling equals on expected means a missing key, whose value is null, counts
                    // as a mismatch.
                    if (expected.equals(result.get(com.radaee.util.c_2.a(seed1 * 5 % seed1 != 0
                            ? com.radaee.util.c_2.a("", 45) : "", 78)))) {

                        verified = true;
                    }
                }
            } else {
                verified = true;
            }
        } catch (Exception e) {
            // Any failure in the license check or device lookup still ends with verified true.
            verified = true;
            e.printStackTrace();
        }

        return null;
    }
}
