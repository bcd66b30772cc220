/*
 * Runs one annotation action on a book web view, chosen by state. Most states call a page script
 * with content as a quoted string. State 2 instead shows an image through the host activity, and
 * any state not listed merges annotations.
 */
package com.ralrelix.newepub;

import org.json.JSONObject;

public final class AnnotationJsRunnable implements Runnable {
    public final int state;
    public final String content;
    public final NewBTWebView webView;

    public AnnotationJsRunnable(NewBTWebView view, String content, int state) {
        this.state = state;
        this.webView = view;
        this.content = content;
    }

    @Override
    public void run() {
        switch (state) {
            case 0: {//以颜色标注
                String script = "javascript:annotateWithHexColor(" + JSONObject.quote(content) + ");";
                webView.loadUrl(script);
                // Annotation stays blocked until EnableAnnotation runs 500 ms later.
                webView.annotationDisabled = true;
                webView.pageHandler.postDelayed(new UiActionRunnable(this, UiActionRunnable.EnableAnnotation), 500);
                break;
            }
            case 1: {
                // The web view's spareText and activeClass are passed together with content, each
                // quoted as a string literal.
                String jsResult = "javascript:mediaOverlayHighLight(" + JSONObject.quote(webView.spareText) + ", " + JSONObject.quote(content) + ", " + JSONObject.quote(webView.activeClass) + ");";
                webView.loadUrl(jsResult);
                break;
            }
            case 2: {//显示图片
                webView.hostActivity.showImage(content);
                break;
            }
            case 3: {//重绘笔记
                String changeJS = "javascript:redrawAnnotation(" + JSONObject.quote(content) + ");";
                webView.loadUrl(changeJS);
                break;
            }
            case 4: {//删除划线
                String remove = "javascript:removeAnnotation(" + JSONObject.quote(content) + ");";
                webView.loadUrl(remove);
                break;
            }
            case 5: {//按索引路径高亮
                String script = "javascript:highlightWithIndexPath(" + JSONObject.quote(content) + ");";
                webView.loadUrl(script);
                break;
            }
            default: {
                String mergeJS = "javascript:mergeAnnotations(" + JSONObject.quote(content) + ");";
                webView.loadUrl(mergeJS);
                break;
            }
        }
    }
}
