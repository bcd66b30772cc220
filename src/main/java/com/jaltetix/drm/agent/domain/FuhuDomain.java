/*
 * The DRM domain the device belongs to: the user's pin code, the device id, the domain and its
 * sub-domain.
 */
package com.jaltetix.drm.agent.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class FuhuDomain implements Parcelable {
    public String pincode;
    public String deviceId;
    public String domain;
    public String subDomain;

    public FuhuDomain() {
    }

    protected FuhuDomain(Parcel in) {
        pincode = in.readString();
        deviceId = in.readString();
        domain = in.readString();
        subDomain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pincode);
        dest.writeString(deviceId);
        dest.writeString(domain);
        dest.writeString(subDomain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FuhuDomain> CREATOR = new Creator<FuhuDomain>() {
        @Override
        public FuhuDomain createFromParcel(Parcel in) {
            return new FuhuDomain(in);
        }

        @Override
        public FuhuDomain[] newArray(int size) {
            return new FuhuDomain[size];
        }
    };
}
