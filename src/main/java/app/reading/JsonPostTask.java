/*
 * Runnable that serialises a list with Gson and hands the JSON to the host page's WebView by
 * appending it to a prefix and loading the result. Mode 0 sends only the first converted element,
 * mode 1 sends the whole converted list, and any other mode sends the raw list without conversion.
 * Each mode uses its own prefix.
 */
package app.reading;

import android.webkit.WebView;

import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class JsonPostTask implements Runnable {
   public final int mode;
   public final PersonalWebPage host;
   public final List items;

   public JsonPostTask(PersonalWebPage host, List items, int mode) {
      this.mode = mode;
      this.host = host;
      this.items = items;
   }

   @Override
   public final void run() {
      String json;
      switch(this.mode) {
      case 0: {
         Gson gson = new Gson();
         // The cast needs items to be an ArrayList at run time; any other List type throws
         // ClassCastException.
         ArrayList list = (ArrayList)this.items;
         PersonalWebPage page = this.host;
         // If the converted list is empty, get(0) throws IndexOutOfBoundsException, so mode 0
         // needs at least one item.
         json = gson.toJson(PersonalWebPage.convertList(list).get(0));
         int seed = StringDecoder.nextSeed();
         StringDecoder.decode(91, seed * 4 % seed == 0 ? "" : b_2.t(117, ""));
         WebView webView = page.webView;
         StringBuilder builder = new StringBuilder();
         int seed1 = StringDecoder.nextSeed();
         webView.loadUrl(builder.append(StringDecoder.decode(1475, seed1 * 3 % seed1 != 0 ? b_2.t(7, "") : "")).append(json).append("").toString());
         return;
      }
      case 1: {
         Gson gson = new Gson();
         ArrayList list = (ArrayList)this.items;
         PersonalWebPage page = this.host;
         json = gson.toJson(PersonalWebPage.convertList(list));
         int seed = StringDecoder.nextSeed();
         StringDecoder.decode(94, seed * 3 % seed != 0 ? StringDecoder.decode(44, "") : "");
         WebView webView = page.webView;
         StringBuilder builder = new StringBuilder();
         int seed1 = StringDecoder.nextSeed();
         webView.loadUrl(builder.append(StringDecoder.decode(154, seed1 * 5 % seed1 != 0 ? b_2.t(93, "") : "")).append(json).append("").toString());
         return;
      }
      default: {
         // Items go to Gson as they are, without convertList, so their own fields shape the JSON.
         json = (new Gson()).toJson(this.items);
         PersonalWebPage page = this.host;
         String tag = page.tag;
         int seed = b_2.s();
         b_2.t(20, seed * 5 % seed != 0 ? b_2.t(100, "") : "");
         WebView webView = page.webView;
         StringBuilder builder = new StringBuilder();
         int seed1 = b_2.s();
         webView.loadUrl(builder.append(b_2.t(165, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(117, ""))).append(json).append("").toString());
      }
      }
   }
}
