/*
 * Runs one web view action on the UI thread, chosen by mode: toolbar toggling after a tap, media
 * highlight scripts, zoom setup for fixed pages, and moving back to the page after a scale change.
 * Any mode not listed asks the page for its media element.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewActionRunnable implements Runnable {
    public final int mode;
    public final NewBTWebView webView;

    public WebViewActionRunnable(NewBTWebView view, int state) {
        this.mode = state;
        this.webView = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                NewBTWebView worker = this.webView;
                // The toolbar toggles only if neither tap nor touch was consumed and free reading
                // is off. Both flags reset either way, so each tap is judged on its own.
                if (!worker.linkHandled && !worker.annotationWindowOpen && !worker.hostActivity.isFreeReading) {
                    worker.hostActivity.changeToolBar();
                }
                worker.linkHandled = false;
                worker.annotationWindowOpen = false;
                break;
            }
            case 1:
                this.webView.hostActivity.refreshMediaBtn();
                break;
            case 2:
                this.webView.clearFocus();
                break;
            case 3: {
                NewBTWebView worker = this.webView;
                worker.loadUrl("javascript:mediaOverlayRemoveHighLight(" + JSONObject.quote(worker.spareText) + ", " + JSONObject.quote(worker.activeClass) + ");");
                break;
            }
            case 4:
                this.webView.loadUrl("javascript:isNeedPagenation()");
                break;
            case 5:
                this.webView.invalidate();
                break;
            case 6:
                this.webView.loadUrl("javascript:removeAllHighlights();");
                break;
            // Modes 7 and 9 undo each other. Mode 7 shows the edge views unless keepViewsHidden is
            // set, turns off overview and wide viewport, and setInitialScale(0) returns to the
            // default scale.
            case 7: {
                NewBTWebView worker = this.webView;
                if (!worker.keepViewsHidden) {
                    View view = worker.topView;
                    // The other three edge views are changed only when topView exists, and are
                    // used as if present with it.
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        worker.bottomView.setVisibility(View.VISIBLE);
                        worker.leftView.setVisibility(View.VISIBLE);
                        worker.rightView.setVisibility(View.VISIBLE);
                    }
                }
                worker.getSettings().setLoadWithOverviewMode(false);
                worker.getSettings().setUseWideViewPort(false);
                worker.setInitialScale(0);
                break;
            }
            case 8: {
                WebView worker = this.webView;
                // Turns on overview and wide viewport without changing the scale or the edge
                // views.
                worker.getSettings().setLoadWithOverviewMode(true);
                worker.getSettings().setUseWideViewPort(true);
                break;
            }
            case 9: {
                NewBTWebView worker = this.webView;
                View view = worker.topView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    worker.bottomView.setVisibility(View.GONE);
                    worker.leftView.setVisibility(View.GONE);
                    worker.rightView.setVisibility(View.GONE);
                }
                // initialScale is a factor, while setInitialScale takes a percent: 0.75 becomes
                // 75.
                worker.setInitialScale((int) (worker.pageScale * 100.0));
                ViewGroup.LayoutParams layoutParams = worker.getLayoutParams();
                double pageWidth = worker.pageWidth;
                double initialScale = worker.pageScale;
                // The layout takes the scaled page size: pageWidth 800 at 0.75 gives width 600,
                // truncated by the cast.
                layoutParams.width = (int) (pageWidth * initialScale);
                layoutParams.height = (int) (worker.pageHeight * initialScale);
                worker.setLayoutParams(layoutParams);
                break;
            }
            case 10: {
                NewBTWebView worker = this.webView;
                float scale = worker.getScale();
                Display defaultDisplay = ((WindowManager) worker.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // 换算为与屏幕密度无关的缩放比例
                worker.contentScale = scale / (metrics.densityDpi / 160.0F);
                worker.scrollToPage(worker.pageInfo.pageIndex);
                break;
            }
            default: {
                NewBTWebView worker = this.webView;
                String js = "javascript:getMediaElement();";
                worker.loadUrl(js);
            }
        }
    }
}
