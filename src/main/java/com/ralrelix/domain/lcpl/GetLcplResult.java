/*
 * Maps the reply of a license request: a token id, an int ts and a nested result with a success
 * flag and an Lcpl license object that may be null.
 */
package com.ralrelix.domain.lcpl;

/**
 * 获取凭证结果
 *
 */
@SuppressWarnings("unused")
public class GetLcplResult {


    /**
     * tokenId : e869e42f-c9b0-47ed-96f1-85a63bea2c99
     * ts : 1493025977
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

    /**
     * lcpl stays null unless setLcpl is called, so isSuccess alone says nothing about whether a
     * license object is present.
     */
    public static class ResultBean {
        /**
         * success : true
         */

        private Lcpl lcpl;
        private boolean success;

        public Lcpl getLcpl() {
            return lcpl;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setLcpl(Lcpl lcpl) {
            this.lcpl = lcpl;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

    }
}
