/*
 * Handles the two ConflictPopup buttons: index 0 only dismisses, while any other index checks that
 * every conflict has a choice and then starts a ConflictResolveTask with the selections.
 */
package app.sync.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.task.CallbackTask;
import com.ralrelix.assetreader.ConflictResolveTask;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;

public final class ConflictButtonListener implements View.OnClickListener {
   public final int index;
   public final ConflictPopup popup;

   public ConflictButtonListener(ConflictPopup popup, int index) {
      this.index = index;
      this.popup = popup;
   }

   @Override
   public final void onClick(View v) {
      if (index == 0) {
         popup.dismiss();
      } else {
         int[] selections = popup.adapter.selections;
         boolean noSelectedFlag = true;
         int i = 0;
         Context context = popup.context;
         // Looks for the first 0; a scan that finds none clears noSelectedFlag. Example: {1,0,2}
         // stops at i = 1 and keeps the flag, while {1,2} or an empty array clears it.
         while(true) {
            if (i >= selections.length) {
               noSelectedFlag = false;
               break;
            }
            if (selections[i] == 0) {
               break;
            }

            ++i;
         }

         if (noSelectedFlag) {
            // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER.
            Toast toast = Toast.makeText(context, context.getString(R.string.cloud_sync_conflict_no_select), 0);
            toast.setGravity(17, 0, 0);
            toast.show();
         } else {
            // The popup closes before the work starts; the task receives the adapter's selections
            // array itself.
            popup.dismiss();
            ReaderActivity activity = (ReaderActivity) context;
            try {
               CallbackTask task = new CallbackTask(2);
               task.listeners.add(new ConflictResolveTask(activity, task, selections));
               task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
