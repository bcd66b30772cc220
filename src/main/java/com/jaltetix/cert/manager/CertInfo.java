/*
 * Holds four string settings (cpuUrl, cpuKey, cpuPublicKey, facetId) and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the four fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together. The static pinType is shared by all instances and is not written to the
 * parcel.
 */
package com.jaltetix.cert.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 憑證資訊
 */
public class CertInfo implements Parcelable {

    private String cpuUrl;

    private String cpuKey;

    private String cpuPublicKey;

    public String getCpuUrl() {
        return cpuUrl;
    }

    public void setCpuUrl(String cpuUrl) {
        this.cpuUrl = cpuUrl;
    }

    public String getCpuKey() {
        return cpuKey;
    }

    public void setCpuKey(String cpuKey) {
        this.cpuKey = cpuKey;
    }

    public String getCpuPublicKey() {
        return cpuPublicKey;
    }

    public void setCpuPublicKey(String cpuPublicKey) {
        this.cpuPublicKey = cpuPublicKey;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would put values
     * into the wrong fields without any error.
     */
    protected CertInfo(Parcel in) {
        cpuUrl = in.readString();
        cpuKey = in.readString();
        cpuPublicKey = in.readString();
        facetId = in.readString();
    }



    private String facetId;

    public String getFacetId() {
        return facetId;
    }

    public void setFacetId(String facetId) {
        this.facetId = facetId;
    }

    public CertInfo(String cpuUrl, String cpuKey, String cpuPublicKey, String facetId) {

        this.cpuUrl = cpuUrl;
        this.cpuKey = cpuKey;
        this.cpuPublicKey = cpuPublicKey;
        this.facetId = facetId;

    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<CertInfo> CREATOR = new Creator<CertInfo>() {
        @Override
        public CertInfo createFromParcel(Parcel in) {
            return new CertInfo(in);
        }

        @Override
        public CertInfo[] newArray(int size) {
            return new CertInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpuUrl);
        dest.writeString(cpuKey);
        dest.writeString(cpuPublicKey);
        dest.writeString(facetId);
    }

    /**
     * Static, so one value is shared by every instance, and writeToParcel does not carry it.
     */
    public static String pinType = "";
}
