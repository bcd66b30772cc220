package app.server;

import android.webkit.WebView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;
import decode.StringDecoder;

public final class WebRunnable implements Runnable {

    public final int mode;
    public final StoreWebController controller;
    public final String url;

    public WebRunnable(StoreWebController storeWebController, String str, int i) {
        mode = i;
        controller = storeWebController;
        url = str;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String tag = this.controller.tag;
                int s5 = b_2.s();
                b_2.t(21, s5 * 3 % s5 != 0 ? b_2.t(51, "") : "");
                WebView webView = this.controller.webView;
                StringBuilder sb = new StringBuilder();
                int s6 = b_2.s();
                sb.append(b_2.t(-68, s6 * 5 % s6 != 0 ? StringDecoder.decode(58, "") : ""));
                sb.append(url);
                sb.append("");
                webView.loadUrl(sb.toString());
                StoreWebController storeWebController = this.controller;
                storeWebController.actionButton.setText(((PelteToActivity) storeWebController.activityRef.get()).getString(2131820945));
                return;
            default:
                ((PelteToActivity) this.controller.activityRef.get()).onSelectFolder(url);
                return;
        }
    }
}
