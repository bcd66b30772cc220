/*
 * WebChromeClient whose console-message handler calls b_2 and StringDecoder helpers and reads the
 * message text, then returns the base WebChromeClient's result for the same message.
 */
package app.imageloader;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.google.android.play.core.appupdate.b_2;
import util.StringDecoder;

public final class WebConsoleLogger extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        int seed = b_2.s();
        b_2.t(325, (seed * 4 % seed == 0 ? "" : b_2.t(45, "")));
        int seed2 = b_2.s();
        b_2.t(775, ((seed2 * 3) % seed2 == 0 ? "" : StringDecoder
                .decode(53, "")));
        message.message();
        return super.onConsoleMessage(message);
    }
}
