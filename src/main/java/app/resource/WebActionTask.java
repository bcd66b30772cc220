/*
 * Runs one of several WebView-bridge actions, picked by an integer mode, against a shared
 * DrawerHolder that supplies the activity (through a WeakReference), the WebView and a pending
 * argument. Modes 0 and 1 open a detail fragment in the activity. Mode 2 looks up a book by arg
 * and shows or hides a purchase mask over the screen. It then loads a URL built around arg. Mode 3
 * and any other mode only load a URL made of a decoded prefix followed by arg. run touches views
 * and the WebView, which Android requires to happen on the UI thread.
 */
package app.resource;

import touch.TouchBlocker;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.assetupdate.StoreClickListener;
import app.codec.StringDecoder;
import app.storage.AssetStore;
import app.ui.listeners.DispatchingClickListener;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.lang.ref.WeakReference;

public final class WebActionTask implements Runnable {
    /**
     * Modes 0 to 3 each have their own branch in run, and any other value falls to the default
     * branch.
     */
    public final int mode;

    public final DrawerHolder bridge;
    /**
     * What arg means depends on mode: the detail target in modes 0 and 1, the book lookup key in
     * mode 2, and the text appended to the URL in mode 3 and the default branch.
     */
    public final String arg;

    public WebActionTask(DrawerHolder bridge, String arg, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.arg = arg;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: {
                // The activity is only reachable through the WeakReference kept on the bridge, so
                // it must still be alive when this runs.
                PelteToActivity a = (PelteToActivity) ((WeakReference) bridge.activityRef).get();
                int seed = StringDecoder.seed();
                // Here the fragment's second argument is a decoded constant, whereas mode 1 passes
                // the found book's file.
                String staticKey = StringDecoder.decode(15, seed * 2 % seed != 0 ? StringDecoder.decode(41, "") : "");
                a.showDetailFragment(arg, staticKey);
                break;
            }
            case 1: {
                AssetStore dbHelper = new AssetStore(4);
                DrawerHolder holder = bridge;
                // Mode 1 looks the book up by the bridge's pendingArg, not by arg; arg is only the
                // fragment target.
                BookEntry book = dbHelper.findByKeysRaw((String) holder.pendingArg, AppConfig.appName);
                // Nothing happens unless a book is found and arg is non-empty.
                if (book != null && !TextUtils.isEmpty(arg)) {
                    ((PelteToActivity) ((WeakReference) holder.activityRef).get()).showDetailFragment(arg, book.bookFile);
                }
                break;
            }
            case 2: {
                Object obj = bridge.host;
                int number = StringDecoder.seed();
                // the decoded value is not used
                StringDecoder.decode(5, number * 2 % number != 0 ? StringDecoder.decode(126, "") : "");
                TextView purchase;

                AssetStore store = new AssetStore(4);
                // Mode 2 uses arg itself as the lookup key for the entry.
                BookEntry bookEntry = store.findByKeysRaw(arg, AppConfig.appName);
                if (bookEntry != null) {
                    int rightsSeed = StringDecoder.seed();
                    // The mask is shown only when the entry's rights equal the decoded value and
                    // PlaybackTimeline does not already hold the book. Every other path (no entry,
                    // other rights, book already present) hides the mask with visibility 8
                    // (View.GONE).
                    if (StringDecoder.decode(2679, rightsSeed * 2 % rightsSeed != 0 ? StringDecoder.decode(91, "") : "").equals(bookEntry.bookRights)
                            && PlaybackTimeline.getInstance().findBook(arg) == null) {
                        PelteToActivity activity = (PelteToActivity) ((WeakReference) bridge.activityRef).get();
                        View v = activity.findViewById(R.id.iv_mask);
                        v.setOnTouchListener(new TouchBlocker(11));
                        // 0 is View.VISIBLE, so the mask now covers the page.
                        v.setVisibility(0);

                        TextView tv_seriesname = (TextView) v.findViewById(R.id.tv_purchase_title);
                        // The title shows the entry's bookFile and the buy-select field shows its
                        // bookFormat.
                        tv_seriesname.setText(bookEntry.bookFile);

                        TextView tv_buynum = (TextView) v.findViewById(R.id.tv_purchase_buy_select);
                        tv_buynum.setText(bookEntry.bookFormat);

                        purchase = (TextView) v.findViewById(R.id.tv_purchase_price);
                        // The price view gets the click action carrying the activity and the
                        // entry; the back view gets a StoreClickListener.
                        purchase.setOnClickListener(new DispatchingClickListener(6, activity, bookEntry));

                        TextView btn_back = (TextView) v.findViewById(R.id.tv_purchase_back);
                        btn_back.setOnClickListener(new StoreClickListener(activity, 1));
                    } else {
                        ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).findViewById(R.id.iv_mask).setVisibility(8);
                    }
                } else {
                    ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).findViewById(R.id.iv_mask).setVisibility(8);
                }
                // This load runs after whichever mask branch was taken, building the URL as
                // decoded prefix, then arg, then decoded suffix.
                WebView webView = (WebView) bridge.webView;
                StringBuilder sb = new StringBuilder();
                int prefixSeed = StringDecoder.seed();
                String staticKey1 = StringDecoder.decode(513, prefixSeed * 5 % prefixSeed != 0 ? StringDecoder.decode(28, "") : "");
                sb.append(staticKey1);
                sb.append(arg);
                int suffixSeed = StringDecoder.seed();
                String staticKey2 = StringDecoder.decode(1833, suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.decode(25, "") : "");
                sb.append(staticKey2);
                webView.loadUrl(sb.toString());
                break;
            }
            case 3: {
                DrawerHolder hol_res = this.bridge;
                Object host = hol_res.host;
                // Mode 3 and the default branch use b_2.s and b_2.t in place of StringDecoder and
                // differ only in their constant ids.
                int seed = b_2.s();
                // the decoded value is not used
                b_2.t(31, seed * 5 % seed == 0 ? "" : StringDecoder.decode(2, ""));
                WebView webView = (WebView) hol_res.webView;
                StringBuilder sb = new StringBuilder();
                int prefixSeed = b_2.s();
                // The trailing append("") adds nothing, so the URL is just the decoded prefix plus
                // arg.
                webView.loadUrl(sb.append(b_2.t(4, prefixSeed * 5 % prefixSeed == 0 ? "" : b_2.t(67, "")))
                        .append(arg).append("").toString());
                break;
            }
            default: {
                DrawerHolder hol_res = this.bridge;
                Object host = hol_res.host;
                int seed = b_2.s();
                // the decoded value is not used
                b_2.t(6, seed * 3 % seed != 0 ? b_2.t(113, "") : "");
                WebView webView = (WebView) hol_res.webView;
                StringBuilder sb = new StringBuilder();
                int prefixSeed = b_2.s();
                webView.loadUrl(sb.append(b_2.t(693, prefixSeed * 4 % prefixSeed != 0 ? b_2.t(117, "") : ""))
                        .append(arg).append("").toString());
                break;
            }
        }
    }
}
