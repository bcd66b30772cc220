/*
 * Runnable that loads a page into the AssetWebDialog's web view, chosen by mode: modes 0 and 1
 * load the URL exactly as given, and any other mode loads it with text returned by b_2.t placed in
 * front.
 */
package app.imageloader;

import com.google.android.play.core.appupdate.b_2;

public final class UrlLoader implements
	Runnable {
	public final AssetWebDialog fragment;
	public final String url;
	public final int mode;
	
	public UrlLoader(AssetWebDialog fragment, String url, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.url = url;
	}
	
	@Override
	public final void run() {
		switch (this.mode) {
		case 0:
		case 1: {
			this.fragment.webView.loadUrl(url);
			break;
        }
        default: {
            int seed = b_2.s();
            this.fragment.webView
                    .loadUrl(new StringBuilder().append(b_2.t(1845, (seed * 3 % seed == 0 ? "" : b_2.t(113, ""))))
                            .append(url).append("")
                            .toString());
            break;
        }
		}
	}
	
}
