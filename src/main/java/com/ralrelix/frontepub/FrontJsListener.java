/*
 * Callback contract for events raised by a front-end script layer, with one method per event kind
 * and every payload passed as a string, such as a URL, annotation, bookmark, pagination or setting
 * data.
 */
package com.ralrelix.frontepub;

public interface FrontJsListener {
    void onOpenUrl(String url);
    void onAnnotation(String annotation, String type);
    void onBookmark(String bookmarkInfor, String type);
    void onPagination(String pagination);
    void onCloseBook();
    void onInitialization();
    void onError(String error);
    void onFlipToItem(String itemId);
    void onFontSizeChanged(String fontSize);
    void onSettingChanged(String setting);
    void onCloudConfigSet(String config);
    void onTtsSpeak(String data);
    void onSaveRecord(String data);
    void onTtsStop(String data);
    void onVolumeTurnPageSet(String data);
}
