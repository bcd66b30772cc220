/*
 * Maps the reply of a user check: a nested result holding a success flag and a string value, plus
 * a token id and an int ts, all filled through setters and read back through getters.
 */
package com.ralrelix.domain.lcpl;

/**
 * Silences unused warnings for members that no code in the project calls directly.
 */
@SuppressWarnings("unused")
public class CheckUserResult {


    /**
     * result : {"success":true,"value":"0"}
     * tokenId : 3dcf3e2e-f21d-4b05-8f05-85d04d1e5ec6
     * ts : 1493027968
     */

    private ResultBean result;
    private String tokenId;
    private int ts;

    public ResultBean getResult() {
        return result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public int getTs() {
        return ts;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public static class ResultBean {
        /**
         * success : true
         * value : 0
         */

        private boolean success;
        /**
         * Kept as a String, so a reply value such as the "0" in the sample stays text and must be
         * compared as a string, not as a number.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
