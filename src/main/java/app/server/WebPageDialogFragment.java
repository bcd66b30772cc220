/*
 * Shows the page at url in a full-screen dialog that holds a VideoEnabledWebView; the caller sets
 * url before the view is created. The WebView gets JavaScript, file access and DOM storage, plus a
 * WebJsBridge for results from the page. A FullscreenVideoClient moves full-screen video into the
 * video container, and a SwitchingWebViewClient handles navigation. The toolbar back button is
 * wired to ButtonClickListener code 28.
 */
package app.server;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import app.assetupdate.FullscreenVideoClient;
import app.assettags.SwitchingWebViewClient;
import app.listeners.ButtonClickListener;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.VideoEnabledWebView;

public final class WebPageDialogFragment extends DialogFragment {
    public String url;
    public ImageButton closeButton;
    public View contentView;
    public VideoEnabledWebView webView;

    public WebPageDialogFragment() {
    }

    public WebPageDialogFragment(int i) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // FullscreenDialog makes the system back button dismiss this dialog directly.
        Dialog dialog = new FullscreenDialog(getActivity(), android.R.style.Theme_Light);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(2131100070);
        // 32 is SOFT_INPUT_ADJUST_PAN, so the keyboard pans the window instead of resizing the web
        // page.
        window.setSoftInputMode(32);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, and that happens
        // only after onCreateView returns.
        this.getDialog().getWindow().requestFeature(1);
        this.contentView = inflater.inflate(2131558687, container, false);

        ImageButton backButton = (ImageButton) this.contentView.findViewById(R.id.activitybase_toolbar_back_button);
        this.closeButton = backButton;
        backButton.setOnClickListener(new ButtonClickListener(this, 28));
        // 0 is View.VISIBLE.
        this.closeButton.setVisibility(0);

        PelteToActivity activity = (PelteToActivity) this.getActivity();
        String pv = this.getString(2131821631);
        // Each time the view is created, an info dialog is shown over the activity before the page
        // loads.
        activity.showInfoDialog(pv);

        VideoEnabledWebView webView = (VideoEnabledWebView) this.contentView.findViewById(R.id.webView);
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);

        WebJsBridge bridge = new WebJsBridge(this);
        int n = b_2.s();
        // Page script calls parseURLContent under the name given here; this only works because
        // JavaScript was enabled on the line above.
        this.webView.addJavascriptInterface(bridge, b_2.t(56,
                (n*3)%n == 0 ? "" : b_2.t(98, "")));

        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);

        View videoLayout = this.contentView.findViewById(R.id.videoLayout);
        this.contentView.findViewById(R.id.nonVideoLayout);
        ViewGroup videoContainer = (ViewGroup) this.contentView.findViewById(R.id.videoContainer);
        VideoEnabledWebView videoWebView = this.webView;
        FullscreenVideoClient videoClient = new FullscreenVideoClient(videoContainer, videoLayout, videoWebView);

        this.webView.setWebChromeClient(videoClient);
        this.webView.setWebViewClient(new SwitchingWebViewClient(this, 3));
        // The page loads last, after the bridge and both clients are attached, so they apply from
        // the first page.
        this.webView.loadUrl(this.url);

        return this.contentView;
    }
}
