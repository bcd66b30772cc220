/*
 * Handles the two buttons of the move-folder dialog on the ZalneTorBase held in fileTarget.target.
 * Type 0 only hides the dialog and the settings menu. Any other type hides the dialog and starts
 * moving the data folder to the path held in fileTarget.extra.
 */
package app.zalnetor;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import app.task.FileMoveTask;
import com.ralrelix.domain.AppConfig;
import jaltetix.com.einkbox.R;

import java.io.File;

public final class MoveFileClickListener implements View.OnClickListener {
    public final int type;
    public final ZalneTorTask fileTarget;

    public MoveFileClickListener(ZalneTorTask fileTarget, int type) {
        this.type = type;
        this.fileTarget = fileTarget;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {

        case 0:
            ((ZalneTorBase) fileTarget.target).moveDialogView.setVisibility(View.INVISIBLE);
            ((ZalneTorBase) fileTarget.target).settingMenuLayout.setVisibility(View.GONE);
            break;

        default:
            ((ZalneTorBase) fileTarget.target).moveDialogView.setVisibility(View.INVISIBLE);

            // fileTarget.argument must be a String path; any other type makes this cast throw before
            // the try.
            String choosePath = (String) fileTarget.argument;
            Context context = (ZalneTorBase) fileTarget.target;
            try {
                File chosenFolder = new File(choosePath);
                // Nothing to move when the chosen folder is the current one
                if (!chosenFolder.getAbsolutePath().equals(new File(AppConfig.sdcardFolder).getAbsolutePath())) {
                    // The listener gets the path with a trailing separator, so /sdcard/Books
                    // becomes /sdcard/Books/, while the task receives choosePath as given.
                    String targetPath = chosenFolder.getAbsolutePath() + File.separator;
                    // The files are moved from AppConfig.sdcardDataPath, while the skip check
                    // above compares against AppConfig.sdcardFolder.
                    File sourceFolder = new File(AppConfig.sdcardDataPath);
                    FileMoveTask moveTask = new FileMoveTask(context, sourceFolder, choosePath, context.getString(R.string.move_file_ing));
                    ZalneTorTask moveListener = new ZalneTorTask(context, moveTask, targetPath, 1);
                    // The listener is registered before executeOnExecutor, so it is in place
                    // before the task can report back; the task runs on the shared thread pool
                    // rather than the serial executor.
                    moveTask.listeners.add(moveListener);
                    moveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } catch (Exception e) {
                // Any failure is only printed; the dialog is already hidden and no move is
                // started.
                e.printStackTrace();
            }
            break;
        }
    }

}
