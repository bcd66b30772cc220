/*
 * Asset kinds, each with its lowercase type string.
 */
package com.ralrelix.domain;

import java.io.Serializable;

public enum AssetType implements Serializable {

    EPUB("epub"),
    HEJ("hej"),
    PHEJ("phej"),
    VIDEO("video"),
    LPF("lpf");

    private final String type;

    AssetType(String type) { this.type = type; }

    public String getType() { return type; }

    public static AssetType getAssetType(String type) {
        // Matching is case-sensitive, and a null type throws. Every unmatched string, including
        // "video", maps to VIDEO.
        if (type.equals("epub")) {
            return EPUB;
        } else if (type.equals("hej")) {
            return HEJ;
        } else if (type.equals("phej")) {
            return PHEJ;
        } else if (type.equals("lpf")) {
            return LPF;
        }
        return VIDEO;
    }
}
