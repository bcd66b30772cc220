/*
 * Runnable that performs one of several actions on a PersonalWebPage, chosen by mode, with url as
 * the payload. Modes 0 and 4 load the url as it is. Modes 2, 3 and the default wrap it in fixed
 * text before loading it. Mode 5 shows it in the activity's info dialog. Mode 1 treats it as a
 * book id and opens a PasswordDialogFragment, sized from dimension resources or, on narrow
 * screens, from the asset container. Every mode needs the page's webView or activity to still be
 * available when it runs.
 */
package app.reading;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.webkit.WebView;

import app.auth.PasswordDialogFragment;
import app.text.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class PageLoadTask implements Runnable {
   public final int mode;
   public final PersonalWebPage host;
   public final String url;

   public PageLoadTask(PersonalWebPage host, String url, int mode) {
      this.mode = mode;
      this.host = host;
      this.url = url;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.host.webView.loadUrl(this.url);
         return;
      case 1: {
         PersonalWebPage page = this.host;
         // getDimension returns pixels, and the int cast drops any fraction.
         int width = (int)((PelteToActivity)page.activityRef.get()).getResources().getDimension(2131165594);
         int height = (int)((PelteToActivity)page.activityRef.get()).getResources().getDimension(2131165593);
         int seed = StringDecoder.nextSeed();
         StringDecoder.decode(-55, seed * 2 % seed != 0 ? StringDecoder.decode(42, "") : "");
         int seed1 = StringDecoder.nextSeed();
         StringDecoder.decode(1479, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(16, "") : "");
         // Narrower than 400dp: size the dialog to the asset container instead
         if((float)width < ((PelteToActivity)page.activityRef.get()).getResources().getDisplayMetrics().density * 400.0F) {
            int seed2 = StringDecoder.nextSeed();
            StringDecoder.decode(69, seed2 * 4 % seed2 == 0 ? "" : b_2.t(113, ""));
            int seed3 = StringDecoder.nextSeed();
            StringDecoder.decode(3465, seed3 * 5 % seed3 == 0 ? "" : b_2.t(93, ""));
            // The container's current size is used, so it is 0 if the layout has not been measured
            // yet.
            width = ((PelteToActivity)page.activityRef.get()).assetContainerLayout.getWidth();
            height = ((PelteToActivity)page.activityRef.get()).assetContainerLayout.getHeight();
         }

         PasswordDialogFragment dialog = new PasswordDialogFragment();
         dialog.bookId = this.url;
         dialog.dialogWidth = width;
         dialog.dialogHeight = height;
         FragmentTransaction ft = ((PelteToActivity)page.activityRef.get()).getFragmentManager().beginTransaction();
         FragmentManager manager = ((PelteToActivity)page.activityRef.get()).getFragmentManager();
         int tagSeed = StringDecoder.nextSeed();
         // A fragment found under the looked-up tag is removed in the same transaction, before the
         // new dialog is added.
         Fragment prev = manager.findFragmentByTag(StringDecoder.decode(58, tagSeed * 4 % tagSeed == 0 ? "" : StringDecoder.decode(86, "")));
         if(prev != null) {
            ft.remove(prev);
         }

         // A null name adds an unnamed back-stack entry, so pressing back reverses this
         // transaction.
         ft.addToBackStack((String)null);
         int addSeed = StringDecoder.nextSeed();
         ft.add(dialog, StringDecoder.decode(19, addSeed * 4 % addSeed == 0 ? "" : StringDecoder.decode(31, "")));
         // The commit is skipped while the activity is finishing, and the transaction is then
         // dropped.
         if(!((PelteToActivity)page.activityRef.get()).isFinishing()) {
            ft.commit();
         }

         return;
      }
      case 2: {
         PersonalWebPage page = this.host;
         String tag = page.tag;
         int seed = b_2.s();
         b_2.t(5, seed * 3 % seed != 0 ? b_2.t(65, "") : "");
         WebView webView = page.webView;
         StringBuilder builder = new StringBuilder();
         int seed1 = b_2.s();
         webView.loadUrl(builder.append(b_2.t(-49, seed1 * 4 % seed1 != 0 ? b_2.t(116, "") : "")).append(this.url).append("").toString());
         return;
      }
      case 3: {
         PersonalWebPage page = this.host;
         String tag = page.tag;
         int seed = StringDecoder.nextSeed();
         StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(55, ""));
         WebView webView = page.webView;
         StringBuilder builder = new StringBuilder();
         int seed1 = StringDecoder.nextSeed();
         webView.loadUrl(builder.append(StringDecoder.decode(188, seed1 * 3 % seed1 != 0 ? b_2.t(111, "") : "")).append(this.url).append("").toString());
         return;
      }
      case 4:
         this.host.webView.loadUrl(this.url);
         return;
      // Shows the url text in the activity's info dialog without touching the WebView.
      case 5:
         ((PelteToActivity)this.host.activityRef.get()).showInfoDialog(this.url);
         return;
      default: {
         WebView webView = this.host.webView;
         StringBuilder builder = new StringBuilder();
         int seed = b_2.s();
         builder = builder.append(b_2.t(299, seed * 3 % seed != 0 ? StringDecoder.decode(65, "") : "")).append(this.url);
         int seed1 = b_2.s();
         webView.loadUrl(builder.append(b_2.t(299, seed1 * 3 % seed1 != 0 ? b_2.t(54, "") : "")).toString());
      }
      }
   }
}
