/*
 * Holds a list of ResultBean entries and a ts value. Unlike the other holders here, ts is an int,
 * so a value above Integer.MAX_VALUE cannot be set without narrowing.
 */
package com.ralrelix.domain.subscription;

import java.util.List;

public class UserSubjectResult {

    private List<ResultBean> result;
    private int ts;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTs() {
        return ts;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    /**
     * Static nested entry holding subjectId, packageId, title, days, startDate, expiredDate and
     * autoSubscribe as strings, plus a list of banner strings.
     */
    public static class ResultBean {
        private String subjectId;
        private String packageId;
        private String title;
        private String days;
        /**
         * startDate and expiredDate are raw strings; nothing here parses them or ties one to the
         * other.
         */
        private String startDate;
        private String expiredDate;
        /**
         * autoSubscribe is a String rather than a boolean, so it carries whatever text was set,
         * not a true/false flag.
         */
        private String autoSubscribe;
        private List<String> banners;

        public String getAutoSubscribe() {
            return autoSubscribe;
        }

        public List<String> getBanners() {
            return banners;
        }

        public String getDays() {
            return days;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public void setAutoSubscribe(String autoSubscribe) {
            this.autoSubscribe = autoSubscribe;
        }

        public void setBanners(List<String> banners) {
            this.banners = banners;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
