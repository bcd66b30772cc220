/*
 * Runnable that loads a URL into the host WebView. The URL is built from three fixed pieces, with
 * the ratio placed after the first and the time after the second.
 */
package app.reading;

import android.webkit.WebView;

import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;

public final class NumberUrlTask implements Runnable {
   public final PersonalWebPage host;
   public final double ratio;
   public final long time;

   public NumberUrlTask(PersonalWebPage host, double ratio, long time) {
      this.host = host;
      this.ratio = ratio;
      this.time = time;
   }

   @Override
   public final void run() {
      WebView webView = this.host.webView;
      StringBuilder builder = new StringBuilder();
      int seed = b_2.s();
      // The double is appended in Java's default form, so 0.5 gives 0.5 and a whole value such as
      // 1.0 gives 1.0, not 1.
      builder = builder.append(b_2.t(81, seed * 5 % seed == 0 ? "" : b_2.t(39, ""))).append(this.ratio);
      int seed1 = b_2.s();
      builder = builder.append(b_2.t(513, seed1 * 5 % seed1 == 0 ? "" : StringDecoder.decode(13, ""))).append(this.time);
      int seed2 = b_2.s();
      webView.loadUrl(builder.append(b_2.t(135, seed2 * 5 % seed2 != 0 ? StringDecoder.decode(83, "") : "")).toString());
   }
}
