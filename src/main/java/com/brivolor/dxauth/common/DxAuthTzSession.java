package com.brivolor.dxauth.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A session with the TrustZone authenticator, made by the native library (DxAuthTzProxy.openSessionNative)
 * and handed between the FIDO client parts in a Bundle. sessionInputId names the session's secure input.
 */
public final class DxAuthTzSession implements Parcelable {
    public long sessionHandle;
    public long sessionInputId;

    public DxAuthTzSession(long sessionHandle, long sessionInputId) {
        this.sessionHandle = sessionHandle;
        this.sessionInputId = sessionInputId;
    }

    private native void closeNative(long handle);

    /** Closes the session in the authenticator (once). */
    public void a() {
        if (sessionHandle != 0) {
            closeNative(sessionHandle);
            sessionHandle = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionHandle);
        dest.writeLong(sessionInputId);
    }

    public static final Parcelable.Creator<DxAuthTzSession> CREATOR = new Parcelable.Creator<DxAuthTzSession>() {
        @Override
        public DxAuthTzSession createFromParcel(Parcel in) {
            return new DxAuthTzSession(in.readLong(), in.readLong());
        }

        @Override
        public DxAuthTzSession[] newArray(int size) {
            return new DxAuthTzSession[size];
        }
    };
}
