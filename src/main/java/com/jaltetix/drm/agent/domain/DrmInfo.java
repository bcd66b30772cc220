/*
 * Where and how the DRM agent reaches one vendor's rights server: base URL, API key, the path of
 * the rights issuer's public key, and the vendor's account and certificate data.
 */
package com.jaltetix.drm.agent.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DrmInfo implements Parcelable {
    public String baseUrl;
    public String apiKey;
    public String riKeyPath;
    public String id;
    public String name;
    public String vendorName;
    public String url;
    public String accountId;
    public String certPath;
    public String udid;
    public String bookKey;
    public String clientId;

    public DrmInfo(String baseUrl, String apiKey, String riKeyPath) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.riKeyPath = riKeyPath;
    }

    protected DrmInfo(Parcel in) {
        baseUrl = in.readString();
        apiKey = in.readString();
        riKeyPath = in.readString();
        id = in.readString();
        name = in.readString();
        vendorName = in.readString();
        url = in.readString();
        accountId = in.readString();
        certPath = in.readString();
        udid = in.readString();
        bookKey = in.readString();
        clientId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseUrl);
        dest.writeString(apiKey);
        dest.writeString(riKeyPath);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(vendorName);
        dest.writeString(url);
        dest.writeString(accountId);
        dest.writeString(certPath);
        dest.writeString(udid);
        dest.writeString(bookKey);
        dest.writeString(clientId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DrmInfo> CREATOR = new Creator<DrmInfo>() {
        @Override
        public DrmInfo createFromParcel(Parcel in) {
            return new DrmInfo(in);
        }

        @Override
        public DrmInfo[] newArray(int size) {
            return new DrmInfo[size];
        }
    };
}
