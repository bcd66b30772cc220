/*
 * Shows a web page in a full-screen dialog with no title. The caller sets url before the view is
 * created, and the page then loads with JavaScript on and a WebPageClient attached, while a close
 * button and a back-key listener are wired up. The public webView field is what DialogKeyListener
 * uses to step back through history.
 */
package app.assettags;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import app.drm.loader.WebPageClient;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.R;
import app.listeners.ButtonClickListener;
import strings.StringDecoder;

public final class WebViewDialogFragment extends DialogFragment {
	public View rootView;
	public WebView webView;
	public ProgressBar progressBar;
	public String url;

	public WebViewDialogFragment() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Theme_Light is a full-screen theme rather than a floating dialog theme, so the page
		// fills the window.
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.color_dialog_background);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

		webView = (WebView) rootView.findViewById(R.id.web_view);
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient(this, 2));

		int seed = StringDecoder.seed();
		String matchPrefix = StringDecoder.decode(1107, seed * 3 % seed == 0 ? "" : StringDecoder.decode(15, ""));

		// url must be non-null here or startsWith throws. When it begins with the prefix,
		// String.replace swaps every occurrence of the target text before loading.
		if (url.startsWith(matchPrefix)) {
			seed = StringDecoder.seed();
			String target = StringDecoder.decode(71, seed * 4 % seed != 0 ? b_2.t(92, "") : "");
			seed = StringDecoder.seed();
			url = url.replace(target,
					StringDecoder.decode(2025, seed * 2 % seed != 0 ? b_2.t(101, "") : ""));
		}

		webView.loadUrl(url);

		Button closeButton = (Button) rootView.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ButtonClickListener(this, 12));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set in onResume, when getDialog already returns the dialog. Each resume installs a fresh
		// listener in mode 0, so back walks web history instead of closing.
		getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
	}

	// the argument is not used
	public WebViewDialogFragment(int ignored) {}
}
