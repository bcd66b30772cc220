/*
 * Callback that EpubJsBridge invokes when the web page reports its content size.
 */
package com.ralrelix.epub.flow;

public interface ContentHeightListener {

    void onContentHeightChanged();

}
