/*
 * Groups two posting lists, topHits and termHits, in the order they are passed to the constructor.
 */
package com.jaltetix.cache;

public final class PostingPair {
    public PostingList topHits, termHits;

    public PostingPair(PostingList h1, PostingList h2) {
        topHits = h1;
        termHits = h2;
    }
}
