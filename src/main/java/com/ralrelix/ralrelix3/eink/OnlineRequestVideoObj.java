/*
 * Plain holder for a video-flavoured online request: vendor, uuid, brn and pin code strings plus a
 * nested TrialBean. Unlike OnlineRequestObj, trial here is an object holding a media string, not a
 * boolean.
 */
package com.ralrelix.ralrelix3.eink;

public class OnlineRequestVideoObj {


    private String vendor;
    private String uuid;
    private String brn;
    /**
     * Null until setTrial, so getTrial callers must handle a missing trial.
     */
    private TrialBean trial;
    private String pinCode;

    public String getBrn() {
        return brn;
    }

    public String getPinCode() {
        return pinCode;
    }

    public TrialBean getTrial() {
        return trial;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setTrial(TrialBean trial) {
        this.trial = trial;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Static nested holder with one media string, so it can be created without an outer instance.
     */
    public static class TrialBean {

        private String media;

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }
    }
}
