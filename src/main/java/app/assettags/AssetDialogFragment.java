/*
 * Shows a web page inside a full-window dialog, with a video-capable WebView, a JavaScript bridge
 * and refresh settings kept per asset. The host must set assetId and url before the view is
 * created, because onCreateView reads both: one names the preferences file and the other is the
 * page to load. onCreateDialog supplies the dialog window, onCreateView builds and configures the
 * WebView, and onStart clears the background dim once the dialog is shown. Page scripts reach the
 * fragment through a JsBridge whose callback is this fragment, and BookMetadataCallback later
 * updates fixedLayout and the settings from page metadata.
 */
package app.assettags;

import app.zalnetor.ZalneTorBase;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.play.core.appupdate.b_2;
import app.assetupdate.FullscreenVideoClient;
import app.reader.setting.RefreshSettings;
import app.strings.StringDecoder;
import app.listeners.ButtonClickListener;
import analytics.StreamUtil;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.VideoEnabledWebView;

public final class AssetDialogFragment extends DialogFragment implements JsCallback {
    public String assetId;
    /**
     * Starts false and is copied into settings.regalEnabled when the view is created;
     * BookMetadataCallback overwrites it once page metadata has been parsed.
     */
    public boolean fixedLayout;
    public Handler handler;
    public final Boolean showCloseButton;
    public RefreshSettings settings;
    public SharedPreferences prefs;
    public String url;
    /**
     * Created once in the constructor and attached to the dialog each time onCreateView runs.
     */
    public final DialogKeyListener keyListener;
    public View rootView;
    public VideoEnabledWebView webView;
    public ImageButton closeButton;

    public AssetDialogFragment() {
        int a10 = StringDecoder.key();
        StringDecoder.decode(5, a10 * 4 % a10 != 0 ? StringDecoder.decode(64, "") : "");
        this.fixedLayout = false;
        this.showCloseButton = Boolean.FALSE;
        this.keyListener = new DialogKeyListener(this, 1);
    }

    /**
     * Does nothing until onCreateView has assigned webView, so a call made before the view exists
     * is ignored.
     */
    public final void reloadPage() {
        if (this.webView != null) {
            int i10 = b_2.s();
            this.webView.loadUrl(b_2.t(555, i10 * 2 % i10 == 0 ? "" : b_2.t(66, "")));
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog exitDialog = new ExitDialog(this, getActivity());
        Window window = exitDialog.getWindow();
        window.setBackgroundDrawableResource(2131100070);
        // Pans the window instead of resizing it when the soft keyboard opens, so the WebView
        // keeps its laid-out size.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return exitDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // requestFeature must run before the dialog's content is set; DialogFragment installs the
        // view returned here only afterwards, so this call is early enough.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener(this.keyListener);
        View inflate = layoutInflater.inflate(2131558687, viewGroup, false);
        this.rootView = inflate;
        // Bound to the main looper, so work posted through this handler runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        ImageButton imageButton = (ImageButton) this.rootView.findViewById(2131362327);
        this.closeButton = imageButton;
        imageButton.setOnClickListener(new ButtonClickListener(this, 14));
        // The button keeps the visibility given in the layout unless showCloseButton is true.
        if (this.showCloseButton.booleanValue()) {
            this.closeButton.setVisibility(View.VISIBLE);
        }
        Context activity = getActivity();
        int i10 = b_2.s();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = activity.getSharedPreferences(b_2.t(215, i10 * 5 % i10 == 0 ? "" : b_2.t(81, "")), 0);
        int a10 = StringDecoder.key();
        StringDecoder.decode(3, a10 * 3 % a10 != 0 ? b_2.t(50, "") : "");
        int a11 = StringDecoder.key();
        StringDecoder.decode(957, a11 * 5 % a11 == 0 ? "" : StringDecoder.decode(67, ""));
        int a12 = StringDecoder.key();
        StringDecoder.decode(3, a12 * 2 % a12 != 0 ? StringDecoder.decode(29, "") : "");
        int a13 = StringDecoder.key();
        StringDecoder.decode(77, a13 * 5 % a13 != 0 ? b_2.t(58, "") : "");
        StreamUtil.logEvent("", "", "");
        ((PelteToActivity) getActivity()).showInfoDialog(getString(2131821631));
        Context activity2 = getActivity();
        StringBuilder sb = new StringBuilder();
        int a14 = StringDecoder.key();
        sb.append(StringDecoder.decode(5, a14 * 3 % a14 == 0 ? "" : StringDecoder.decode(23, "")));
        sb.append(this.assetId);
        // The preferences file name is a fixed prefix followed by assetId, so each asset keeps its
        // own refresh settings; a null assetId is appended as the text "null".
        RefreshSettings refreshSettings = new RefreshSettings(activity2.getSharedPreferences(sb.toString(), 0));
        this.settings = refreshSettings;
        refreshSettings.useFullPageMode = true;
        // fixedLayout is normally still false here; BookMetadataCallback sets it again and
        // reapplies the settings once metadata arrives.
        refreshSettings.regalEnabled = this.fixedLayout;
        this.webView = (VideoEnabledWebView) this.rootView.findViewById(2131363883);
        getActivity();
        JsBridge jsBridge = new JsBridge();
        int i11 = b_2.s();
        b_2.t(39, i11 * 4 % i11 != 0 ? StringDecoder.decode(41, "") : "");
        // Page calls into the bridge are forwarded to this fragment through JsCallback.
        jsBridge.callback = this;
        int a15 = StringDecoder.key();
        this.webView.addJavascriptInterface(jsBridge, StringDecoder.decode(3, a15 * 2 % a15 == 0 ? "" : b_2.t(101, "")));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        View placeholderView = this.rootView.findViewById(2131363820);
        this.rootView.findViewById(2131363001);
        ViewGroup videoContainer = (ViewGroup) this.rootView.findViewById(2131363821);
        FullscreenVideoClient chromeClient = new FullscreenVideoClient(videoContainer, placeholderView, this.webView);
        this.webView.setWebChromeClient(chromeClient);
        this.webView.setWebViewClient(new SwitchingWebViewClient(this, 0));
        // Loads whatever url the host set; it has to be assigned before the dialog is shown.
        this.webView.loadUrl(this.url);
        return this.rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // getActivity returns null once the fragment is detached, so the feedback check runs only
        // while a host is attached, and that host must be a ZalneTorBase.
        if (getActivity() != null) {
            ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of zero leaves the content behind the dialog undarkened; it is set here
        // because super.onStart() has shown the dialog and its window attributes can now be
        // changed.
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }
}
