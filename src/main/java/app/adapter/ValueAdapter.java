/*
 * Bridges several callback interfaces to one delegate object. Each callback casts the stored
 * delegate to the concrete type it expects and forwards to it, so an instance only serves the
 * callbacks matching its delegate's class, and any other call fails with a ClassCastException. Tab
 * setup reads titles from a category pager fragment, Evernote results become progress codes on an
 * export task, a finished load records a timestamp in shared preferences, and page results drive a
 * dialog and a totals report on a reading page.
 */
package app.adapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.zalnetor.ActionTask;
import app.melbera.CategoryPagerDialogFragment;
import app.assetupdate.StoreLoadCallback;
import app.download.ResumeCallback;
import app.reading.PersonalWebPage;
import app.strings.StringDecoder;
import app.task.EvernoteExportTask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.type.Note;
import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.frontepub.KeyDownListener;
import com.ralrelix.ralrelix3.PelteToActivity;


/**
 * Adapter whose behaviour is selected by a type id; each interface method works on the
 * delegate that belongs to that type id.
 */
public final class ValueAdapter implements KeyDownListener, TabLayoutMediator.TabConfigurationStrategy, EvernoteCallback, ResumeCallback {

    public final int typeId;
    public final Object delegate;

    /**
     * Stores both arguments as given; nothing checks that the delegate's class matches the type
     * id.
     */
    public ValueAdapter(Object delegate, int typeId) {
        this.typeId = typeId;
        this.delegate = delegate;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        CategoryPagerDialogFragment fragment = (CategoryPagerDialogFragment) this.delegate;
        // position indexes tabTitles directly, so the array needs at least as many entries as the
        // mediator creates tabs.
        tab.setText(fragment.tabTitles[position]);
    }

    @Override
    public void onException(Exception exception) {
        boolean isUserException = exception instanceof EDAMUserException;
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        // Only an EDAMUserException whose error code name equals the expected string is reported
        // with authExpiredCode; every other exception is printed and reported with failedCode.
        if (isUserException && "".equals(((EDAMUserException) exception).getErrorCode().name())) {
            // Returning here keeps the failure report below from also firing.
            EvernoteExportTask.reportProgress4(task, new Integer[]{task.authExpiredCode});
            return;
        }
        exception.printStackTrace();
        EvernoteExportTask.reportProgress6(task, new Integer[]{task.failedCode});
    }

    @Override
    public void onFinished() {
        StoreLoadCallback loadWrapper = (StoreLoadCallback) this.delegate;
        PelteToActivity activity = loadWrapper.activity;
        activity.showToast(activity.getString(2131821676));
        Context context = loadWrapper.activity;
        int key = com.google.android.play.core.appupdate.b_2.s();
        SharedPreferences.Editor editor = context.getSharedPreferences(com.google.android.play.core.appupdate.b_2.t(6, key * 2 % key == 0 ? "" : StringDecoder.decode(3, "")), 0).edit();
        int key2 = com.google.android.play.core.appupdate.b_2.s();
        // Records the current wall-clock time in milliseconds; apply() commits the edit
        // asynchronously.
        editor.putLong(com.google.android.play.core.appupdate.b_2.t(6, key2 * 5 % key2 == 0 ? "" : StringDecoder.decode(94, "")), System.currentTimeMillis()).apply();
    }

    @Override
    public void onSuccess(Object result) {
        Note note = (Note) result;
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        // Reports successCode through the task's progress method.
        EvernoteExportTask.reportProgress2(task, new Integer[]{task.successCode});
    }

    public void showResult(PageRecordResult result) {
        ActionTask task = (ActionTask) this.delegate;
        // A null result skips the dialog, but the totals report below still runs.
        if (result != null) {
            // The dialog takes the page activity held in activityRef as its context.
            AlertDialog.Builder builder = new AlertDialog.Builder((Context) ((PersonalWebPage) task.target).activityRef.get());
            int key = StringDecoder.key();
            builder.setMessage(StringDecoder.decode(25, key * 5 % key != 0 ? StringDecoder.decode(81, "") : ""))
                    .setPositiveButton(2131820925, null).show();
        }
        ((PersonalWebPage) task.target).reportReadingTotals();
    }

}
