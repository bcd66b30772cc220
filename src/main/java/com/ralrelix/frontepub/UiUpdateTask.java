/*
 * Runnable whose reading of target, value and extra depends on kind. Kind 0 treats target as a
 * TtsProgressListener and evaluates a script built from a decoded prefix, value and extra in its
 * host's WebView. Kind 1 scrolls a NewBTWebView. Any other kind asks a NewEpubActivity to turn the
 * page.
 */
package com.ralrelix.frontepub;

import com.ralrelix.newepub.NewBTWebView;
import com.ralrelix.newepub.NewEpubActivity;

/** 将 Runnable 以静名类承载，持有构造期所需实参。 */
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final int extra;
    /**
     * The parameter order is target, value, extra, kind, which differs from the field order.
     */
    public UiUpdateTask(Object target, int value, int extra, int kind) { this.kind = kind; this.target = target; this.value = value; this.extra = extra; }
    @Override public final void run() { switch (kind) {
        case 0:
            android.webkit.WebView w = ((TtsProgressListener) target).host.webView;
            int seed = com.google.android.play.core.appupdate.b_2.s();
            // value is appended after the decoded prefix, and appendIntAndBuild then adds extra
            // before the script is evaluated.
            StringBuilder script = new StringBuilder().append(com.google.android.play.core.appupdate.b_2.t(104, seed * 3 % seed != 0 ? codec.StringDecoder.decode(103, "") : "")).append(value).append("");
            w.evaluateJavascript(strutil.StringUtils.appendIntAndBuild(extra, "", script), new StringValueCallback(1));
            break;
        case 1:
            NewBTWebView v = (NewBTWebView) target;
            int scrollX = value, scrollY = extra;
            // A horizontal scroll wins: a nonzero value scrolls to (value, 0) and ignores extra.
            // Only when value is 0 and extra is nonzero does it scroll to (0, extra). If both are
            // zero, nothing happens.
            if (scrollX != 0) v.scrollTo(scrollX, 0);
            else if (scrollY != 0) v.scrollTo(0, scrollY);
            break;
        default:
            int chapterIdx = extra;
            ((NewEpubActivity) target).turnPage(value, chapterIdx, false);
            break;
    } }
}
