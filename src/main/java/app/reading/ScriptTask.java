/*
 * Runnable with two modes on a PersonalWebPage. Mode 0 shows an overlay whose ClickHandler later
 * refreshes the page's views with the enable flag. Any other mode loads a URL that ends in the
 * flag as true or false.
 */
package app.reading;

import android.webkit.WebView;

import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;

public final class ScriptTask implements Runnable {
   public final int mode;
   public final PersonalWebPage host;
   public final boolean enable;

   public ScriptTask(PersonalWebPage host, boolean enable, int mode) {
      this.mode = mode;
      this.host = host;
      this.enable = enable;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ClickHandler listener = new ClickHandler(this, this.enable);
         this.host.showOverlay(listener);
         return;
      default:
         WebView webView = this.host.webView;
         StringBuilder builder = new StringBuilder();
         int seed = b_2.s();
         webView.loadUrl(builder.append(b_2.t(1045, seed * 5 % seed != 0 ? StringDecoder.decode(49, "") : "")).append(this.enable).append("").toString());
      }
   }
}
