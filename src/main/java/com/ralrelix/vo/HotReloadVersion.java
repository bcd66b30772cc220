/*
 * Holds a reply made of an access token, an int expireDate, a success flag and a ResultBean.
 * ResultBean carries an enable flag and five RalrelixJsVersionBean bundles, each holding one version
 * string per client platform. Most bundle fields carry a c_2 annotation with a hyphenated string
 * that differs from the Java field name. Reading one version means calling getResult, then a
 * bundle getter, then a platform getter, and any step can return null.
 */
package com.ralrelix.vo;

import com.google.gson.annotations.SerializedName;

public class HotReloadVersion {
    private String accessToken;
    /**
     * expireDate is an int here, unlike the long in AssetMessageVO, so values above 2,147,483,647
     * do not fit.
     */
    private int expireDate;
    private ResultBean result;
    /**
     * success defaults to false and result defaults to null, and nothing here links the two, so a
     * true success does not by itself mean that result was set.
     */
    private boolean success;

    /**
     * ResultBean groups the enable flag with five version bundles; each getter returns the stored
     * bundle without substitution, so a bundle that was never set reads as null.
     */
    public static class ResultBean {

        /**
         * Each c_2 string differs from its field name; for example, assetInfo is paired with
         * "entrance-asset-info" and hyreadbookshop with "ralrelix-bookshop". Renaming a field here
         * does not change the string beside it.
         */
        @SerializedName("entrance-asset-info")
        private RalrelixJsVersionBean assetInfo;
        /**
         * enable carries no annotation and defaults to false when it is never set.
         */
        private boolean enable;
        @SerializedName("ralrelix-bookshop")
        private RalrelixJsVersionBean hyreadbookshop;
        @SerializedName("ralrelix-my")
        private RalrelixJsVersionBean hyreadmy;
        @SerializedName("ralrelix-reader")
        private RalrelixJsVersionBean hyreadreader;

        @SerializedName("ralrelix-subscription")
        private RalrelixJsVersionBean subscription;

        /**
         * RalrelixJsVersionBean holds one String per platform, all null until set; gazeplusc is its
         * only field with a c_2 annotation, paired with "gaze-plusc".
         */
        public static class RalrelixJsVersionBean {
            private String android;
            private String gaze;

            @SerializedName("gaze-plusc")
            private String gazeplusc;
            private String ios;
            private String ones;
            private String onesc;

            public String getAndroid() {
                return this.android;
            }

            public String getGaze() {
                return this.gaze;
            }

            public String getGazeplusc() {
                return this.gazeplusc;
            }

            public String getIos() {
                return this.ios;
            }

            public String getOnes() {
                return this.ones;
            }

            public String getOnesc() {
                return this.onesc;
            }

            public void setAndroid(String android) {
                this.android = android;
            }

            public void setGaze(String gaze) {
                this.gaze = gaze;
            }

            public void setGazeplusc(String gazeplusc) {
                this.gazeplusc = gazeplusc;
            }

            public void setIos(String ios) {
                this.ios = ios;
            }

            public void setOnes(String ones) {
                this.ones = ones;
            }

            public void setOnesc(String onesc) {
                this.onesc = onesc;
            }
        }

        public RalrelixJsVersionBean getAssetInfo() {
            return this.assetInfo;
        }

        public RalrelixJsVersionBean getHyreadbookshop() {
            return this.hyreadbookshop;
        }

        public RalrelixJsVersionBean getHyreadmy() {
            return this.hyreadmy;
        }

        public RalrelixJsVersionBean getHyreadreader() {
            return this.hyreadreader;
        }

        public RalrelixJsVersionBean getSubscription() {
            return this.subscription;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public void setAssetInfo(RalrelixJsVersionBean assetInfo) {
            this.assetInfo = assetInfo;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setHyreadbookshop(RalrelixJsVersionBean hyreadbookshop) {
            this.hyreadbookshop = hyreadbookshop;
        }

        public void setHyreadmy(RalrelixJsVersionBean hyreadmy) {
            this.hyreadmy = hyreadmy;
        }

        public void setHyreadreader(RalrelixJsVersionBean hyreadreader) {
            this.hyreadreader = hyreadreader;
        }

        public void setSubscription(RalrelixJsVersionBean subscription) {
            this.subscription = subscription;
        }
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public int getExpireDate() {
        return this.expireDate;
    }

    public ResultBean getResult() {
        return this.result;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
