/*
 * Runnable that passes text out of the reader in one of two ways, chosen by mode. Mode 0 builds an
 * Intent from a decoded action and type, adds two extras, one of which is the text, and starts a
 * chooser over it from the host. Any other mode appends the text to a decoded script prefix and
 * evaluates it in the host's WebView, handing the result to a StringValueCallback of type 3.
 */
package com.ralrelix.frontepub;

import android.content.Intent;

/** 将 Runnable 以静名类承载，持有构造期所需实参。 */
public final class ShareTextTask implements Runnable {
    public final FrontEpubActivity host;
    public final String text;

    public final int mode;
    public ShareTextTask(FrontEpubActivity host, String text, int mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override public final void run() {
        FrontEpubActivity host = this.host;
        String text = this.text;
        switch (mode) {
            case 0:
                int seed0 = codec.StringDecoder.seed();
                // The action, MIME type, extra keys and chooser title all come from
                // codec.StringDecoder, and each decode takes a fresh seed.
                Intent shareIntent = new Intent(codec.StringDecoder.decode(2205, seed0 * 2 % seed0 != 0 ? com.google.android.play.core.appupdate.b_2.t(123, "") : ""));
                int seed1 = codec.StringDecoder.seed();
                shareIntent.setType(codec.StringDecoder.decode(151, seed1 * 2 % seed1 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(2, "")));
                int seed2 = codec.StringDecoder.seed();
                String extraKey = codec.StringDecoder.decode(6, seed2 * 4 % seed2 != 0 ? com.google.android.play.core.appupdate.b_2.t(48, "") : "");
                int seed3 = codec.StringDecoder.seed();
                // This extra holds a fixed decoded value, not the shared text.
                shareIntent.putExtra(extraKey, codec.StringDecoder.decode(9, seed3 * 4 % seed3 != 0 ? com.google.android.play.core.appupdate.b_2.t(5, "") : ""));
                int seed4 = codec.StringDecoder.seed();
                // The shared text goes in under this decoded key.
                shareIntent.putExtra(codec.StringDecoder.decode(12, seed4 * 4 % seed4 != 0 ? codec.StringDecoder.decode(14, "") : ""), text);
                int seed5 = codec.StringDecoder.seed();
                Intent chooser = Intent.createChooser(shareIntent, codec.StringDecoder.decode(74, seed5 * 3 % seed5 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(111, "")));
                host.startActivity(chooser);
                return;
            default:
                int seed = codec.StringDecoder.seed();
                // The script is the decoded prefix, then the text, then an empty suffix. This
                // method adds the text as it is, without escaping it.
                String script = strutil.StringUtils.appendAndBuild(new StringBuilder().append(codec.StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(90, ""))), text, "");
                // Requires host.webView to be non-null before run, since this path does not check
                // it.
                host.webView.evaluateJavascript(script, new StringValueCallback(3));
                return;
        }
    }
}
