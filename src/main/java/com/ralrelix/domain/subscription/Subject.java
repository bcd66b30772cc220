/*
 * Describes one subject: its id, title, description, a count, a list of nested SubscriptionsBean
 * entries and a list of banner strings. Every accessor reads or replaces the field directly, so
 * the lists are shared with whoever set them.
 */
package com.ralrelix.domain.subscription;

import java.util.List;

public class Subject {
    private String subjectId;
    private String title;
    private String description;
    /**
     * totalCount is stored on its own and is not computed from subscriptions, so it can differ
     * from that list's size; it reads 0 until set.
     */
    private int totalCount;
    private List<SubscriptionsBean> subscriptions;
    private List<String> banners;

    public List<String> getBanners() {
        return banners;
    }

    public String getDescription() {
        return description;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<SubscriptionsBean> getSubscriptions() {
        return subscriptions;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubscriptions(List<SubscriptionsBean> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so instances are made without a Subject; each holds title, packageId,
     * days, price and price_org, all as strings.
     */
    public static class SubscriptionsBean {
        private String title;
        private String packageId;
        private String days;
        /**
         * price and price_org are strings, so any arithmetic or comparison needs them parsed
         * first; nothing here parses them.
         */
        private String price;
        private String price_org;

        public String getDays() {
            return days;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_org() {
            return price_org;
        }

        public String getTitle() {
            return title;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_org(String price_org) {
            this.price_org = price_org;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
