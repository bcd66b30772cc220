/*
 * Holds three lists of recommendation results: recommended AiAsset items and two separate lists of
 * AiTopic groups. Each list is null until its setter runs, and each setter keeps the list
 * reference it is given rather than a copy, so later changes to that list show through the getter.
 */
package com.ralrelix.vo;

import java.util.List;

public class AIRecommendResponse {

    private List<AiAsset> store_recommends;
    private List<AiTopic> top_topics;
    private List<AiTopic> user_topics;

    public List<AiAsset> getStore_recommends() {
        return store_recommends;
    }

    public List<AiTopic> getTop_topics() {
        return top_topics;
    }

    public List<AiTopic> getUser_topics() {
        return user_topics;
    }

    public void setStore_recommends(List<AiAsset> store_recommends) {
        this.store_recommends = store_recommends;
    }

    public void setTop_topics(List<AiTopic> top_topics) {
        this.top_topics = top_topics;
    }

    public void setUser_topics(List<AiTopic> user_topics) {
        this.user_topics = user_topics;
    }
}
