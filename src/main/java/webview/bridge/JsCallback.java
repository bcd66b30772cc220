/*
 * Receivers for results that JsBridge passes on from page JavaScript, mostly as raw payload
 * strings.
 */
package webview.bridge;

public interface JsCallback  {
    void searchText(String payload);

    void handleBookmark(String payload);

    void handleClientRects(String payload);

    void parseXPaths(String payload);

    void setTotalPages(float numberofPages, float contentWidth);
}
