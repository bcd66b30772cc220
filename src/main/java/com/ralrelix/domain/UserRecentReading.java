/*
 * Holds a domain id and a user's recent-reading lists, and merges newly received lists into the
 * ones already held. setData handles the two lists differently. The subscribe list is swapped
 * whole. The purchase list is appended to, cut down to one entry per BRN and capped at 20 entries.
 * The data object is created with the instance and never replaced, so getData always returns the
 * same object whose lists setData rewrites.
 */
package com.ralrelix.domain;

import sorting.BookComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserRecentReading extends SyncBase {

    private String domainId;
    private UserRecentReadingObject data = new UserRecentReadingObject();

    public UserRecentReadingObject getData() {
        return data;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setData(UserRecentReadingObject incoming) {
        // A null argument leaves both lists as they were.
        if (incoming == null) return;

        // Subscribe: replace if incoming is non-empty
        if (incoming.getSubscribe() != null && incoming.getSubscribe().size() > 0) {
            this.data.setSubscribe(incoming.getSubscribe());
        }

        // Purchase: merge into the existing list and keep one entry per BRN,
        // preferring a later entry with more progress than the first one seen
        if (incoming.getPurchase() != null) {
            List<UserRecentReadingData> deduplicated = new ArrayList<>();
            List<UserRecentReadingData> existing = this.data.getPurchase();

            // When nothing is held yet, the incoming list is stored as is, without deduplication
            // or capping.
            if (existing != null && existing.size() != 0) {
                List<String> seenBrns = new ArrayList<>();
                // This appends into the held list object itself, before that list is replaced by
                // the deduplicated copy.
                existing.addAll(incoming.getPurchase());

                for (int i = 0; i < existing.size(); i++) {
                    UserRecentReadingData candidate = existing.get(i);
                    if (!seenBrns.contains(candidate.getBrn())) {
                        // Example: entries for one BRN with progress 0.2, 0.8 and 0.5, in list
                        // order, give bestIndex 2. Every entry is compared with the first one's
                        // 0.2, and the last entry above it wins.
                        int bestIndex = i;
                        for (int j = 0; j < existing.size(); j++) {
                            UserRecentReadingData other = existing.get(j);
                            if (candidate.getBrn().equals(other.getBrn()) && candidate.getProgress() < other.getProgress()) {
                                bestIndex = j;
                            }
                        }
                        seenBrns.add(existing.get(bestIndex).getBrn());
                        deduplicated.add(existing.get(bestIndex));
                    }
                }

                // Up to 20 entries, the result keeps first-occurrence order, with held BRNs before
                // new ones. Only above 20 is it sorted with BookComparator(17) and cut to a
                // subList view of the first 20.
                if (deduplicated.size() > 20) {
                    Collections.sort(deduplicated, new BookComparator(17));
                    deduplicated = deduplicated.subList(0, 20);
                }

                this.data.setPurchase(deduplicated);
            } else {
                this.data.setPurchase(incoming.getPurchase());
            }
        }
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
