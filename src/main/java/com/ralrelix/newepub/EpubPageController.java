package com.ralrelix.newepub;

/**
 * What the EPUB3 media-overlay player bar needs from the reader: highlight or clear the text of
 * the playing clip, refresh the media button, and turn to the next page (or tell whether the other
 * page of a spread can still be played).
 */
public interface EpubPageController {
    void showMediaOverlay(String mediaOverlay);

    void cancelMediaOverlay();

    void updateMediaBtn();

    boolean canPlaySpreadAnotherPage(int spineIndex);

    void turnToNextPage();
}
