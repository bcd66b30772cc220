/*
 * Fills in AbstractDRMHelper with fixed answers. It reports not logged in and not registered,
 * verifyRights always returns false, and content info, rights info and converted data are null.
 * convertContent wraps the bytes that f_2.B returns for the file in a DrmConvertedStatus with 1.
 * Parceling writes only the inherited agent.
 */
package com.ralrelix.assetreader.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.a_2;

import com.bumptech.glide.f_2;
import com.ralrelix.domain.AbstractDRMHelper;
import com.jaltetix.drm.agent.domain.DrmConvertedStatus;

import java.io.File;
import java.util.Map;

public class TestDRMHelper extends AbstractDRMHelper {

    public static final Parcelable.Creator<TestDRMHelper> CREATOR = new a_2(20);

    @Override
    public final boolean isLoggedIn() {
        return false;
    }

    @Override
    public final boolean isRegistered(String asset) {
        return false;
    }

    @Override
    public final void unbindDevice(String asset) {}

    @Override
    public final Map queryContentInfo(String asset) {
        return null;
    }

    @Override
    public final String getRightsInfo(String serverUrl, int rightsType, String contentId) {
        return null;
    }

    @Override
    public final boolean verifyRights(String asset, int flags, String permission) {
        return false;
    }

    @Override
    public final DrmConvertedStatus convertContent(String asset, String path) {
        // The asset argument is ignored; only path is used.
        byte[] decryptBytes = f_2.readFileBytes(new File(path));
        return new DrmConvertedStatus(decryptBytes, 1);
    }

    @Override
    public final DrmConvertedStatus convertData(String asset, byte[] val) {
        return null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only agent is written, so no other state is carried through a Parcel.
        dest.writeParcelable(agent, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

}
