/*
 * Shows a web page inside a DialogFragment, with a title line and one button. onCreateView removes
 * the title bar, inflates the layout, calls setupWebView (which subclasses may replace) and wires
 * the button. onStart turns off dimming behind the dialog, and onResume sizes the window. The
 * opener must set url, buttonText, width and height before the dialog is shown, because they are
 * read only at those points.
 */
package app.assettags;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.listeners.ButtonClickListener;
import app.drm.loader.WebPageClient;

public class WebDialogFragment extends DialogFragment {
    public View rootView;
    public String url;
    public WebView webView;
    public int width;
    public int height;
    public TextView titleView;
    public String buttonText;
    /** Title of the page shown, as given by the opener. */
    public String title;

    public WebDialogFragment() {
    }

    public WebDialogFragment(int i) {
    }

    /**
     * Enables JavaScript, file access and DOM storage before loading url, so they already apply to
     * the first page. WebPageClient receives this fragment with mode 4.
     */
    public void setupWebView() {
        TextView textView = (TextView) this.rootView.findViewById(2131362946);
        this.titleView = textView;
        textView.setVisibility(0);
        this.titleView.setText(getString(2131821631));
        WebView webView = (WebView) this.rootView.findViewById(2131363889);
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebViewClient(new WebPageClient(this, 4));
        this.webView.loadUrl(this.url);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before any content is added,
        // which is why it comes before inflation.
        getDialog().getWindow().requestFeature(1);
        View inflate = layoutInflater.inflate(2131558624, viewGroup, false);
        this.rootView = inflate;
        // setupWebView reads rootView, so it can run only after inflation has assigned it.
        setupWebView();
        TextView textView = (TextView) this.rootView.findViewById(2131362059);
        textView.setOnClickListener(new ButtonClickListener(this, 13));
        textView.setText(this.buttonText);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // width and height are 0 if never set, and are passed to setLayout unchanged.
        window.setLayout(this.width, this.height);
        window.setBackgroundDrawableResource(17170445);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }
}
