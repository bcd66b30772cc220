/*
 * Packages deferred work as a Runnable whose run method branches on the kind code, while owner,
 * argument and extra are untyped slots whose meaning and required type change per kind, so a
 * mismatched object throws ClassCastException only when the task runs. Kind 0 steps a header fling
 * and reposts itself each animation frame until the scroller stops, and kind 1 serves one accepted
 * socket through NanoHTTPD's client handler. The no-argument constructor yields kind 3, which
 * calls a Callable and posts its result to a Handler. The remaining kinds drive UI on activities:
 * capping a text width, preparing a purchase web view, selecting a subscription, evaluating a
 * script, placing an annotation panel and handing a scroll event to a controller.
 */
package app.ui.appbar;

import app.media.util.DispatchRunnable;

import app.async.TaskRunnable;

import app.function.ValueConsumer;


import app.assetupdate.UrlContentParser;
import app.assetupdate.StoreClickListener;

import app.drm.loader.WebPageClient;

import fi.iki.elonen.NanoHTTPD;

import app.imageloader.AssetWebDialog;

import app.scroll.ScrollController;
import app.scroll.ScrollHandler;
import app.scroll.ScrollState;

import app.server.StoreWebController;

import app.text.TextDecoder;

import ai.lightbox.BaseViewHolder;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.StringValueCallback;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.PurchaseRequestObj;
import com.ralrelix.newepub.NewEpubActivity;
import com.ralrelix.newepub.PageObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.Callable;

public final class DeferredTask implements Runnable {
    /**
     * The three slots are not final, so an instance made by the no-argument constructor can have
     * them filled in before run.
     */
    public Object argument;
    public Object extra;
    public Object owner;
    /**
     * Values 0 through 8 have their own branches in run, and any other value reaches the
     * ScrollController branch.
     */
    public final int kind;

    public DeferredTask(Object owner, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    public DeferredTask() {
        this.kind = 3;
    }

    @Override
    public final void run() {
        OutputStream outputStream = null;
        switch (this.kind) {
            case 0:
                View view = (View) this.extra;
                // A null view or a missing scroller ends the fling loop silently without calling
                // onFlingFinished.
                if (view != null) {
                    HeaderDragBehavior headerBehaviour = (HeaderDragBehavior) this.owner;
                    OverScroller overScroller = headerBehaviour.scroller;
                    if (overScroller != null) {
                        // Each frame moves the header to the scroller's current Y with unbounded
                        // limits, since the fling was already bounded when started, then reposts
                        // this same task; once computeScrollOffset returns false the fling is over
                        // and onFlingFinished runs once.
                        if (overScroller.computeScrollOffset()) {
                            headerBehaviour.setHeaderTopBottomOffset((CoordinatorLayout) this.argument, view, headerBehaviour.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                            ViewCompat.postOnAnimation(view, this);
                            return;
                        }
                        headerBehaviour.onFlingFinished((CoordinatorLayout) this.argument, (AppBarLayout) view);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                InputStream inputStream = (InputStream) this.extra;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.owner;
                Socket socket = (Socket) this.argument;
                // serves the accepted connection as the library's own client handler does (session loop, closing, unregistering)
                ((NanoHTTPD) dispatchRunnable.target).new ClientHandler(inputStream, socket).run();
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.argument;
                if (recyclerView != null) {
                    // Six fixed spans in dp (24, 12, 46, 20, 12 and 40, totalling 154 dp) are
                    // converted through dpToPx and subtracted from the list width; if they come to
                    // 462 px on a 1080 px list, 618 px remain for the text.
                    int width = recyclerView.getWidth();
                    BaseViewHolder baseViewHolder = (BaseViewHolder) this.owner;
                    int left = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 24);
                    int right = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 12);
                    int leftPadding = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 46);
                    int iconSize = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 20);
                    int rightPadding = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 12);
                    int innerSpacing = BaseViewHolder.dpToPx(baseViewHolder, baseViewHolder.itemView.getContext(), 40);
                    // A left padding that converts to 0 falls back to the image view's measured
                    // width.
                    if (leftPadding == 0) {
                        leftPadding = baseViewHolder.imageView.getMeasuredWidth();
                    }
                    int availableWidth = ((((((width - left) - right) - leftPadding) - iconSize) - rightPadding) - innerSpacing);
                    // The width is only capped when the text would overflow and the remaining
                    // space is positive, so a list narrower than the reserved spans leaves the
                    // text unchanged.
                    if (baseViewHolder.textView.getPaint().measureText((String) this.extra) > availableWidth && availableWidth > 0) {
                        baseViewHolder.textView.setMaxWidth(availableWidth);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Object obj = null;
                // An exception from the callable is swallowed and null is posted as the result, so
                // the consumer must accept null.
                try {
                    obj = ((Callable) this.argument).call();
                } catch (Exception ignore) {
                }
                ((Handler) this.owner).post(new TaskRunnable(11, (ValueConsumer) this.extra, obj));
                return;
            // Prepares the purchase web view in a fixed order: token request, loading layout and
            // info dialog, click listener, JavaScript with a UrlContentParser interface, page
            // client, cache clearing, then two page loads.
            case 4:
                ((PurchaseRequestObj) this.extra).getAccessToken();
                AllEntrancesData allEntrancesData = PelteToActivity.entrancesData;
                PelteToActivity pelteToActivity = (PelteToActivity) this.owner;
                // Mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes for the keyboard
                // while the page is shown.
                pelteToActivity.getWindow().setSoftInputMode(16);
                pelteToActivity.loadingLayout.setVisibility(0);
                pelteToActivity.showInfoDialog(pelteToActivity.getString(2131821636));
                pelteToActivity.findViewById(2131363589).setOnClickListener(new StoreClickListener(pelteToActivity, 0));
                pelteToActivity.webView.getSettings().setJavaScriptEnabled(true);
                WebView webView = pelteToActivity.webView;
                UrlContentParser urlContentParser = new UrlContentParser(pelteToActivity);
                int key = TextDecoder.key();
                // Scripts in the page reach the UrlContentParser under the name produced by
                // TextDecoder.
                webView.addJavascriptInterface(urlContentParser, TextDecoder.decode(39, key * 4 % key != 0 ? TextDecoder.decode(70, "") : ""));
                pelteToActivity.webView.setWebViewClient(new WebPageClient(pelteToActivity, 1));
                // With the cache cleared the pages are fetched again, and the URL built by
                // TextDecoder is loaded first, followed immediately by the URL passed in argument.
                pelteToActivity.webView.clearCache(true);
                webView = pelteToActivity.webView;
                int urlKey = TextDecoder.key();
                webView.loadUrl(TextDecoder.decode(2, urlKey * 5 % urlKey == 0 ? "" : TextDecoder.decode(50, "")));
                pelteToActivity.webView.loadUrl((String) this.argument);
                return;
            // Kind 5 passes the chosen Subject and the extra string to the dialog's hosting
            // activity, which must be a PelteToActivity.
            case 5:
                ((PelteToActivity) ((AssetWebDialog) this.owner).getActivity()).onSubscriptionSelected((Subject) this.argument, (String) this.extra);
                return;
            case 6:
                // Compares argument with a string from b_2.t and appends the boolean result after
                // extra in a script that runs in the FrontEpubActivity web view.
                int checkKey = b_2.s();
                String expected = b_2.t(1305, checkKey * 2 % checkKey == 0 ? "" : b_2.t(41, ""));
                boolean equals = ((String) this.argument).equals(expected);
                StringBuilder sb = new StringBuilder();
                int scriptKey = b_2.s();
                sb.append(b_2.t(2793, scriptKey * 3 % scriptKey != 0 ? b_2.t(35, "") : "")).append((String) this.extra).append("").append(equals).append("");
                ((FrontEpubActivity) this.owner).webView.evaluateJavascript(sb.toString(), new StringValueCallback(2));
                return;
            case 7:
                NewEpubActivity newEpubActivity = (NewEpubActivity) this.owner;
                newEpubActivity.annotationPanel.setVisibility(0);
                // In vertical mode the wrapper and inner rows get orientation 0 and the more and
                // colour rows 1; otherwise each takes the opposite value.
                if (newEpubActivity.isVertical) {
                    newEpubActivity.annotationPanelWrapper.setOrientation(0);
                    newEpubActivity.annotationPanelInner.setOrientation(0);
                    newEpubActivity.annotationPanelMore.setOrientation(1);
                    newEpubActivity.annotationPanelColor.setOrientation(1);
                } else {
                    newEpubActivity.annotationPanelWrapper.setOrientation(1);
                    newEpubActivity.annotationPanelInner.setOrientation(1);
                    newEpubActivity.annotationPanelMore.setOrientation(0);
                    newEpubActivity.annotationPanelColor.setOrientation(0);
                }
                // Spread mode and single-page mode use different placement methods, both given the
                // page's epub view, the anchor Rect in argument and the PageObject in extra.
                if (newEpubActivity.isSpreadMode()) {
                    newEpubActivity.showAnnotationPanelForSpread(newEpubActivity.getEpubViewByPageObject((PageObject) this.extra), (Rect) this.argument, (PageObject) this.extra);
                    return;
                } else {
                    newEpubActivity.showAnnotationPanelForNonSpread(newEpubActivity.getEpubViewByPageObject((PageObject) this.extra), (Rect) this.argument, (PageObject) this.extra);
                    return;
                }
            // Kind 8 does the same as kind 5 but reaches the activity through the controller's
            // activityRef instead of a dialog.
            case 8:
                ((PelteToActivity) ((StoreWebController) this.owner).activityRef.get()).onSubscriptionSelected((Subject) this.argument, (String) this.extra);
                return;
            default:
                // Every unknown kind hands argument as a Pair, extra and the controller's current
                // state to the controller's handler.
                ScrollController scrollController = (ScrollController) this.owner;
                ScrollHandler scrollHandler = scrollController.handler;
                ScrollState scrollState = scrollController.state;
                scrollHandler.handle((Pair) this.argument, this.extra, scrollState);
                return;
        }
    }
}
