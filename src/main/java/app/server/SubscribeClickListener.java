/*
 * Handles the subscribe button of SubscriptionDialogFragment. It reads the subject id and the
 * package id of the plan at the dialog's selectedIndex, which SubscriptionPageListener keeps
 * current. It then starts an AssetAsyncTask carrying both values, with an ActionTask attached as
 * its listener.
 */
package app.server;

import android.os.AsyncTask;
import android.view.View;

import app.asset.task.AssetAsyncTask;
import app.zalnetor.ActionTask;
import app.strings.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.subscription.Subject;

import java.util.ArrayList;

public final class SubscribeClickListener implements View.OnClickListener {
   public final SubscriptionDialogFragment dialog;

   public SubscribeClickListener(SubscriptionDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      SubscriptionDialogFragment dialog = this.dialog;
      String subjectId = dialog.subject.getSubjectId();
      Subject.SubscriptionsBean plan = (Subject.SubscriptionsBean)dialog.subject.getSubscriptions().get(dialog.selectedIndex);
      String packageId = plan.getPackageId();
      AssetAsyncTask task = new AssetAsyncTask(2);
      int n = StringDecoder.a();
      StringDecoder.b(49, (n*5)%n == 0? "": b_2.t(89, ""));
      task.input = subjectId;
      task.result = packageId;
      // A new listener list is built on each click, so each task reports only to its own
      // ActionTask.
      task.listeners = new ArrayList<>();
      task.listeners.add(new ActionTask(26, this, task));
      // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of
      // waiting on the serial default executor.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
   }
}
