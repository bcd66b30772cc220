/*
 * Runnable that saves the enable flag to shared preferences, passes it to the host page's WebView
 * by loading a URL that ends in the flag, and can show an alert. It calls activityRef.get() more
 * than once, so the activity must still be available when the task runs.
 */
package app.reading;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class Enable18SaveTask implements Runnable {
   public final PersonalWebPage host;
   public final boolean enable;
   public final boolean showDialog;

   public Enable18SaveTask(PersonalWebPage host, boolean enable, boolean showDialog) {
      this.host = host;
      this.enable = enable;
      this.showDialog = showDialog;
   }

   @Override
   public final void run() {
      PersonalWebPage page = this.host;
      SharedPreferences.Editor editor = ((Context)page.activityRef.get()).getSharedPreferences("ENABLE_18_NAME", 0).edit();
      boolean enable = this.enable;
      // apply() writes in the background, so the WebView call below does not wait for the disk
      // write.
      editor.putBoolean("ENABLE_18_KEY", enable).apply();
      WebView webView = page.webView;
      StringBuilder builder = new StringBuilder();
      int seed = b_2.s();
      // The boolean is appended as the text true or false at the end of the URL.
      webView.loadUrl(builder.append(b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(111, ""))).append(enable).append("").toString());
      // The message resource depends on the flag. The positive button has no listener, so it only
      // closes the dialog.
      if(this.showDialog) {
         (new AlertDialog.Builder((Context)page.activityRef.get())).setMessage(((PelteToActivity)page.activityRef.get()).getString(enable?2131821591:2131821590)).setPositiveButton(2131820925, (DialogInterface.OnClickListener)null).show();
      }

   }
}
