package com.radaee.view;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

/**
 * A text search RenderThread's worker runs page by page: from page pageNo forward (direction
 * >= 0) or backward, it stops at the next page with a result; page, finder and resultIndex then
 * point at that result. finish() marks the search done and wakes whoever waits for it.
 */
final class SearchTask {
    Document document;
    String text;
    boolean matchCase;
    boolean wholeWord;
    int direction;
    int pageNo;
    Page page;
    Page.Finder finder;
    int resultCount;
    int resultIndex;
    volatile boolean cancelled;
    boolean finished;

    final synchronized void finish() {
        finished = true;
        notifyAll();
    }
}
