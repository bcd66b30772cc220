package com.ralrelix.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for the subscribe and purchase lists, each starting as an empty ArrayList. Getters
 * return the stored lists themselves, and setters store the given list, which may be null.
 */
public class UserRecentReadingObject {

    private List<UserRecentReadingData> subscribe = new ArrayList<>();
    private List<UserRecentReadingData> purchase = new ArrayList<>();

    public List<UserRecentReadingData> getPurchase() { return purchase; }
    public List<UserRecentReadingData> getSubscribe() { return subscribe; }

    public void setPurchase(List<UserRecentReadingData> purchase) { this.purchase = purchase; }
    public void setSubscribe(List<UserRecentReadingData> subscribe) { this.subscribe = subscribe; }
}
