/*
 * The server's count of read pages per vendor (JSON: {"result": [{"vendor", "amount"}]}).
 */
package com.ralrelix.domain;

import java.util.List;

public class PageRecordResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String vendor;
        private int amount;

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
