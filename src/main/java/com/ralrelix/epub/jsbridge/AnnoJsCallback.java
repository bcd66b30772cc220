/*
 * Declares the callbacks an annotation bridge invokes: initialization, taps at x/y coordinates,
 * adding, updating or removing annotations by data or id, user messages, night mode, and actions
 * on a piece of text.
 */
package com.ralrelix.epub.jsbridge;

import com.ralrelix.epub.domain.EpubAnnoJSData;

public interface AnnoJsCallback {
    void onInit();
    void onTapAt(float x, float y);
    void addAnnotation(EpubAnnoJSData data);
    void showToast(String message);
    void showDialog(String title, String message);
    void setNightMode(boolean enabled);
    void updateAnnotation(EpubAnnoJSData data);
    void removeAnnotation(String aid);
    void copyText(String text);
    void shareText(String text);
    void searchText(String text);
    void lookupWord(String text);
    void speakText(String text);
}
