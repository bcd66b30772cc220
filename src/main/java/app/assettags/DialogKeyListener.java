/*
 * Routes key events from a dialog to its fragment. Mode 0 treats the fragment as a
 * WebViewDialogFragment and uses back for web history. Any other mode treats it as an
 * AssetDialogFragment and maps back, the left and right D-pad keys and, when preferences allow,
 * the volume keys onto its page actions. Returning true consumes an event, so the dialog's own key
 * handling never sees it.
 */
package app.assettags;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;

import app.media.util.DispatchRunnable;
import com.google.android.play.core.appupdate.b_2;
import strings.StringDecoder;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
	public final DialogFragment fragment;
	public final int mode;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (mode) {
			case 0:
				WebViewDialogFragment webFragment;
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						webFragment = (WebViewDialogFragment) fragment;
						if (webFragment.webView != null && webFragment.webView.canGoBack()) {
							webFragment.webView.goBack();
						}
						// Back on key up is consumed even when there is no history, so back never
						// closes this dialog.
						return true;
					}
				}
				break;
			default:
				int eventKeyCode = event.getKeyCode();
				// the decoded values are not used
				int seed = StringDecoder.seed();
				StringDecoder.decode(115, seed * 2 % seed != 0 ? b_2.t(54, "") : "");
				seed = StringDecoder.seed();
				StringDecoder.decode(10, seed * 3 % seed == 0 ? "" : b_2.t(21, ""));

				AssetDialogFragment host = (AssetDialogFragment) fragment;
				boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
				// Only the first press reloads the page and posts a runnable with code 19 one
				// second later; the repeats of a held key fall through and return false.
				if (eventKeyCode == KeyEvent.KEYCODE_BACK && keyDown && event.getRepeatCount() == 0) {
					host.reloadPage();
					new Handler().postDelayed(new DispatchRunnable(this, 19), 1000);
					return true;
				}
				if (eventKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyDown) {
					// D-pad presses run the action on the UI thread but are not consumed, so the
					// event still passes on to default handling.
					host.getActivity().runOnUiThread(new UiActionRunnable(host, 3));
					break;
				}
				if (eventKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyDown) {
					host.getActivity().runOnUiThread(new UiActionRunnable(host, 2));
					break;
				}
				// Volume up mirrors D-pad left (action 3) and volume down mirrors right (action
				// 2), but only when the matching preference is true. In that case both down and up
				// are consumed so the volume does not change, while the action runs on down only.
				// With no preferences the keys are left alone.
				if (eventKeyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					SharedPreferences sharedPreferences = host.prefs;
					if (sharedPreferences == null ) {
						break;
					}
					seed = StringDecoder.seed();
					if (sharedPreferences.getBoolean(StringDecoder.decode(86,
							seed * 3 % seed != 0 ? b_2.t(92, "") : ""), false)) {
						if (keyDown) {
							host.getActivity().runOnUiThread(new UiActionRunnable(host, 3));
						}
						return true;
					}
				} else if (eventKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					SharedPreferences sharedPreferences = host.prefs;
					if (sharedPreferences == null ) {
						break;
					}
					seed = StringDecoder.seed();
					if (sharedPreferences.getBoolean(StringDecoder.decode(52,
							seed * 2 % seed == 0 ? "" : b_2.t(45, "")), false)) {
						if (keyDown) {
							host.getActivity().runOnUiThread(new UiActionRunnable(host, 2));
						}
						return true;
					}
				}
				break;
		}
		return false;
	}

	public DialogKeyListener(DialogFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}
}
