/*
 * Runs one UI step chosen by flag, with o holding the object that step works on; the caller must
 * pass the matching type or the cast throws. Steps chain into one another: PreparePageView posts
 * FadeInPageView with itself as o, and the TwoDScroll step completes a drag started by
 * TwoDScrollView.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public final class UiActionRunnable implements Runnable {
    static final int EnableAnnotation = 0;
    static final int HideLoadingView = 1;
    static final int FadeInPageView = 2;
    static final int PreparePageView = 3;
    static final int ContinueSearch = 4;
    static final int SearchAllContent = 5;
    /**
     * TwoDScroll is reached only through default, so any flag not listed is also handled as a
     * TwoDScroll step.
     */
    static final int TwoDScroll = 6;

    /**
     * The type of o depends on flag: AnnotationJsRunnable, NewEpubActivity, UiActionRunnable,
     * EpubViewHolder, NewSearchDrawerLayout, NewSearchWebView or TwoDScrollView.
     */
    public final int flag;
    public final Object o;

    public UiActionRunnable(Object o, int flag) {
        this.flag = flag;
        this.o = o;
    }

    @Override
    public void run() {
        switch (flag) {
            case EnableAnnotation: {
                AnnotationJsRunnable annotationJsRunnable = (AnnotationJsRunnable) o;
                NewBTWebView worker = annotationJsRunnable.webView;
                // Ends the 500 ms block that AnnotationJsRunnable state 0 puts on annotation.
                worker.annotationDisabled = false;
                break;
            }
            case HideLoadingView: {
                NewEpubActivity activity = (NewEpubActivity) o;
                activity.waitingView.setVisibility(View.GONE);
                break;
            }
            case FadeInPageView: {
                // Here o is the PreparePageView runnable, and its own o is the EpubViewHolder.
                UiActionRunnable uiActionRunnable = (UiActionRunnable) o;
                NewEpubView epubView = (NewEpubView) ((PaginationHost) uiActionRunnable.o).owner;
                epubView.webView.setVisibility(View.VISIBLE);
                epubView.progressBar.setVisibility(View.GONE);
                break;
            }
            case PreparePageView: {
                PaginationHost epubViewHolder = (PaginationHost) o;
                NewEpubView parentView = (NewEpubView) epubViewHolder.owner;
                PageObject pageObject = parentView.pageObject;
                NewEpubView currentView = (NewEpubView) epubViewHolder.owner;

                // The page number is set only after pagination has a result for every spine item.
                if (pageObject != null && parentView.activity.getPagenationResult().size() == currentView.activity.getAsset().getOpf().spineItems.size()) {
                    currentView.pageNumberView.setText(currentView.activity.getPageNo(currentView.pageObject.spineIndex, currentView.pageObject.pageIndex));//设置页码
                }
                NewEpubView epubView = currentView;
                // Fixed-layout pages are centered and given the web view's own layout size.
                if (epubView.activity.isFixedLayout()) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) epubView.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.width = epubView.webView.getLayoutParams().width;
                    params.height = epubView.webView.getLayoutParams().height;
                    epubView.setLayoutParams(params);
                }

                // The search hit is highlighted only on the page whose chapter holds it. The index
                // path is wrapped as {"indexPath": ...} and sent to the web view as state 5.
                if (epubView.pageObject != null && epubView.pageObject.spineIndex == epubView.activity.getSearchWordNode() && epubView.activity.getSearchWordIndexPath() != null) {
                    // 高亮搜索词所在位置
                    NewBTWebView webView = epubView.webView;
                    String searchWordIndexPath = epubView.activity.getSearchWordIndexPath();
                    try {
                        JSONObject indexPath = new JSONObject(searchWordIndexPath);
                        JSONObject json = new JSONObject();
                        json.put("indexPath", indexPath);
                        String content = json.toString();
                        webView.hostActivity.runOnUiThread(new AnnotationJsRunnable(webView, content, 5));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Right after a page change the page is shown at once; otherwise after 200 ms.
                epubView.uiHandler.postDelayed(new UiActionRunnable(this, FadeInPageView), epubView.pageChanged ? 0 : 200);
                break;
            }
            case ContinueSearch: {
                NewSearchDrawerLayout layout = (NewSearchDrawerLayout) o;
                // Searches the spine one item per run, advancing startNode and searching again.
                // After the last item it hides the progress bar and pushes the final results.
                if (layout.startNode < layout.asset.getOpf().spineItems.size() - 1) {
                    // Results are pushed when startNode is 1, 11, 21 and so on, so the list
                    // refreshes every ten items.
                    if (layout.startNode % 10 == 1) {
                        NewSearchDrawerLayout.updateResults(layout);
                    }
                    layout.startNode++;
                    layout.startSearch();
                } else {
                    layout.progressBar.setVisibility(View.GONE);
                    NewSearchDrawerLayout.updateResults(layout);
                }
                break;
            }
            case SearchAllContent: {
                NewSearchWebView searchWebView = (NewSearchWebView) o;
                String script = "javascript:searchContentText(" + JSONObject.quote(searchWebView.searchKeyword) + ", true);";
                searchWebView.loadUrl(script);
                break;
            }
            default: {
                final TwoDScrollView scrollView = (TwoDScrollView) o;
                // The animation has zero duration, so sampling it now gives its end transform,
                // which becomes the new base matrix. Clearing animationSet lets onTouchEvent start
                // the next drag.
                scrollView.animationSet.getTransformation(AnimationUtils.currentAnimationTimeMillis(), scrollView.transformation);
                scrollView.matrix.set(scrollView.transformation.getMatrix());
                scrollView.animationSet = null;
                break;
            }
        }
    }
}
