package com.ralrelix.setting;

/**
 * Version information of an installed web module (its info JSON file, read with Gson): the
 * version name and the build number.
 */
public class EInkReaderInfo {
    private String version;
    private String build;

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }
}
