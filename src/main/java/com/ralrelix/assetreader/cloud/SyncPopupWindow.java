/*
 * Shows a popup with a message, two checkboxes and a button for cloud sync settings, restoring the
 * checkbox states from private SharedPreferences and writing them back when the user toggles them.
 * Turning sync on starts a DrmCheckTask on the thread pool; when it finishes, it reports completed
 * or no-wifi to the owning activity's sync icon and to the popup title. Turning sync off clears
 * both stored flags, unchecks the timer box and reports disabled. Every action calls back into the
 * Context, which must be an AssetReaderActivity; the sync toggle and the immediate-sync button
 * close the popup afterwards.
 */
package com.ralrelix.assetreader.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.task.DrmCheckTask;
import com.ralrelix.assetreader.task.LoadCallback;

public final class SyncPopupWindow extends PopupWindow {

    /**
     * Sync state codes handed to AssetReaderActivity.updateSyncIcon; each of the five has a
     * distinct value from 1 to 5.
     */
    public static int STATE_COMPLETED = 1;
    public static int STATE_STARTED = 2;
    public static int STATE_PENDING = 3;
    public static int STATE_NO_WIFI = 4;
    public static int STATE_DISABLED = 5;

    public TextView messageView;
    private CheckBox syncCheckBox;
    private CheckBox timerCheckBox;
    private TextView immediateSyncButton;
    public TextView titleView;

    public ImageView imageView;
    /**
     * Kept so the listeners can cast it to AssetReaderActivity; any other Context type makes those
     * casts throw ClassCastException as soon as a control is used.
     */
    public Context context;
    /**
     * Private preferences file holding the sync and timer flags; opened in the constructor and
     * then read and written by the checkbox listeners.
     */
    private SharedPreferences prefs;




    /**
     * message fills the message view; the title is changed only later, when the sync check
     * finishes.
     */
    public SyncPopupWindow (Context context, String message){
        super(context);

        this.context = context;

        //初始化布局
        View view = View.inflate(context, R.layout.reader_sync_popu_layout, null);
        this.setContentView(view);



        //获取按钮实例
        titleView = (TextView)view.findViewById(R.id.syncPopuTitle);
        messageView = (TextView)view.findViewById(R.id.syncPopuMessage);
        imageView = (ImageView)view.findViewById(R.id.syncImage);
        syncCheckBox = (CheckBox)view.findViewById(R.id.enableSyncChkbox);
        timerCheckBox = (CheckBox)view.findViewById(R.id.syncTimerChkbox);
        immediateSyncButton = (TextView) view.findViewById(R.id.syncImmediateBtn);

        messageView.setText(message);

        // Clears any background the layout gave the image view.
        imageView.setBackground(null);


        int seed = FirebaseInstanceId$1.subSequence();
        prefs =context.getSharedPreferences(FirebaseInstanceId$1.subSequence(23,
                seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 37) : ""), Context.MODE_PRIVATE);

        // A missing sync flag reads as true and a missing timer flag reads as false, so sync
        // starts enabled on first use.
        int seed1 = FirebaseInstanceId$1.subSequence();
        boolean isSyncEnalbed = prefs.getBoolean(FirebaseInstanceId$1.subSequence(62,
                seed1 * 5 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(31, "") : ""), true);
        int seed2 = FirebaseInstanceId$1.subSequence();
        boolean isTimerEnalbed = prefs.getBoolean(FirebaseInstanceId$1.subSequence(156,
                seed2 * 3 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(67, "")), false);

        // States are restored before the listeners are attached below, so restoring them writes no
        // preferences, starts no check and does not dismiss the popup.
        if(isTimerEnalbed) timerCheckBox.setChecked(true);
        if (isSyncEnalbed) syncCheckBox.setChecked(true);

        //设置按钮监听
        syncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    // Enabling stores the sync flag as true before the check runs, so the stored
                    // setting does not depend on the check's outcome.
                    int seed = com.radaee.util.c_2.a();
                    prefs.edit().putBoolean(com.radaee.util.c_2.a(seed * 5 % seed != 0
                            ? com.radaee.util.c_2.a("", 46) : "", 6), true).apply();
                    // 更新同步按钮状态
                    try {
                        final DrmCheckTask task = new DrmCheckTask();
                        task.addListener(new LoadCallback() {
                            @Override
                            public void onFinished() {
                                // drmValid decides the reported state: true gives STATE_COMPLETED
                                // with the completed title, and anything else gives STATE_NO_WIFI
                                // with the no-wifi title.
                                if (task.drmValid) {
                                    ((AssetReaderActivity)SyncPopupWindow.this.context).updateSyncIcon(STATE_COMPLETED);
                                    titleView.setText(SyncPopupWindow.this.context.getString(R.string.cloud_sync_completed));
                                } else {
                                    ((AssetReaderActivity)SyncPopupWindow.this.context).updateSyncIcon(STATE_NO_WIFI);
                                    titleView.setText(SyncPopupWindow.this.context.getString(R.string.cloud_sync_no_wifi));
                                }
                            }

                        });
                        // Runs on the shared thread pool rather than AsyncTask's default serial
                        // executor; onFinished is the only place the result is used.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }catch (Exception e){
                        // An exception from creating or starting the task is only printed; the
                        // flag stays stored as true and the icon is not updated.
                        e.printStackTrace();
                    }
                }else {
                    int seed = com.radaee.util.c_2.a();
                    prefs.edit().putBoolean(com.radaee.util.c_2.a(seed * 2 % seed == 0
                            ? "" : FirebaseInstanceId$1.subSequence(38, ""), 203), false).apply();
                    int seed1 = com.radaee.util.c_2.a();
                    prefs.edit().putBoolean(com.radaee.util.c_2.a(seed1 * 4 % seed1 != 0
                            ? com.radaee.util.c_2.a("", 107) : "", -24), false).apply();
                    // Unchecking the timer box fires its own listener if it was checked, which
                    // stores false for the timer key and calls scheduleAutoSync; if it was already
                    // unchecked, no listener runs.
                    timerCheckBox.setChecked(false);
                    ((AssetReaderActivity) SyncPopupWindow.this.context).updateSyncIcon(STATE_DISABLED);
                }
                // Runs for both branches right after the check is started, without waiting for
                // onFinished.
                SyncPopupWindow.this.dismiss();
            }
        });
        // Each toggle stores the timer flag and then calls scheduleAutoSync on the activity; the
        // popup stays open.
        timerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    int seed = FirebaseInstanceId$1.subSequence();
                    prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(5,
                            seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(74, "") : ""), true).apply();
                }else {
                    int seed = FirebaseInstanceId$1.subSequence();
                    prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(4,
                            seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(116, "")), false).apply();
                }
                ((AssetReaderActivity) (SyncPopupWindow.this.context)).scheduleAutoSync();
            }
        });
        // Starts a sync through the activity at once and closes the popup; no preference is
        // changed.
        immediateSyncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssetReaderActivity) (SyncPopupWindow.this.context)).performSync();
                SyncPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Forwards to PopupWindow.dismiss, which both the sync toggle and the immediate-sync button
     * call.
     */
    @Override
    public final void dismiss(){
        super.dismiss();
    }

}
