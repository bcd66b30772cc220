/*
 * Runs one of several UI actions against a StoreWebController, picked by an integer code fixed
 * when the object is built. It is meant to be posted to the UI thread, as WebJsBridge does with
 * code 3 through runOnUiThread. Each branch either reaches the hosting PelteToActivity through the
 * controller's activityRef or drives the controller's webView and actionButton.
 */
package app.server;

import android.content.Context;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.util.AppHelper;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class ActionRunnable implements Runnable {
   /**
    * Picks the branch in run(); any value outside 0 to 5 falls to the default branch, which shows
    * an info dialog with a string resource.
    */
   public final int action;
   public final StoreWebController owner;

   /**
    * The string argument is not stored; this constructor always sets the action to 4.
    */
   public ActionRunnable(StoreWebController owner, String value) {
      this.action = 4;
      this.owner = owner;
   }

   public ActionRunnable(StoreWebController owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {

      switch (this.action) {
         case 0:
            ((PelteToActivity)this.owner.activityRef.get()).dismissProgressDialog();
            return;
         case 1: {
            PelteToActivity activity = (PelteToActivity)this.owner.activityRef.get();
            int n = b_2.s();
            activity.openAssetInfo(b_2.t(231, (n*3)%n == 0 ? "" : StringDecoder.b(75, "")));
            break;
         }
         case 2: {
            PelteToActivity activity = (PelteToActivity)this.owner.activityRef.get();
            // This action always fails with a NullPointerException
            throw null;
         }
         case 3: {
            // Code 3 reloads the controller's WebView from a decoded URL; WebJsBridge posts this
            // code when a page reports that the list must be refreshed.
            WebView webView = this.owner.webView;
            int n = b_2.s();
            webView.loadUrl(b_2.t(122, (n*2)%n != 0? b_2.t(67, ""): ""));
            break;
         }
         case 4: {
            StoreWebController controller = this.owner;
            int check = StringDecoder.a();
            StringDecoder.b(31, (check*3)%check == 0? "": StringDecoder.b(27, ""));
            WebView webView = controller.webView;
            int urlCheck = StringDecoder.a();
            String url = StringDecoder.b(8, (urlCheck*5)%urlCheck != 0? b_2.t(17, ""): "");
            webView.loadUrl(url);
            // After the load is started, the action button's label is replaced with a string
            // resource fetched through the activity.
            controller.actionButton.setText(((PelteToActivity)controller.activityRef.get()).getString(2131820944));
            return;
         }
         case 5: {
            // Code 5 appends the flag as the text true or false to the decoded prefix, so the
            // loaded page receives the current setting.
            boolean enabled = AppHelper.isEnable18Enabled((Context)this.owner.activityRef.get());
            WebView webView = this.owner.webView;
            StringBuilder builder = new StringBuilder();
            int n = StringDecoder.a();
            String prefix = StringDecoder.b(3, (n*2)%n != 0? b_2.t(53, ""): "");
            webView.loadUrl(builder.append(prefix).append(enabled).append("").toString());
            break;
         }
         default: {
            StoreWebController controller = this.owner;
            ((PelteToActivity)controller.activityRef.get()).showInfoDialog(((PelteToActivity)controller.activityRef.get()).getString(2131821636));
            break;
         }
      }
   }
}
