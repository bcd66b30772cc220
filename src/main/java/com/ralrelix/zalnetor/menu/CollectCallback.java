/*
 * Handles the result of the collect task started from the asset menu. On a successful response,
 * the dialog's asset is copied into a Collect record, stored through CollectDao, and the hosting
 * activity is asked to refresh its asset lists. For any non-null response it then shows the
 * server's message in an alert while the activity is still attached.
 */
package com.ralrelix.zalnetor.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralrelix.Collect;
import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.zalnetor.R;
import com.ralrelix.zalnetor.load.CollectTask;
import com.ralrelix.dao.CollectDao;
import com.jaltetix.drm.agent.model.Callback;

final class CollectCallback implements Callback {

    final AssetMenuDialog dialog;
    final CollectTask task;

    CollectCallback(AssetMenuDialog dialog, CollectTask task) {
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void onComplete() {
        // A null response shows no record and no message.
        if (task.response != null) {
            if (task.response.isResult()) {
                Collect collect = new Collect();
                collect.setVendor(dialog.asset.getVendor());
                collect.setUserId(dialog.asset.getUserId());
                collect.setUuid(dialog.asset.getUuid());
                collect.setCoverUrl(dialog.asset.getCoverUrl());
                collect.setTitle(dialog.asset.getTitle());
                collect.setType(dialog.asset.getType());
                collect.setId(dialog.asset.getId());
                collect.setCoverSizeW(dialog.asset.getCoverSizeW());
                collect.setCoverSizeH(dialog.asset.getCoverSizeH());
                collect.setFormats(dialog.asset.getFormats());
                collect.setEpubFormatString(dialog.asset.getEpubFormatString());
                collect.setNonepubFormatString(dialog.asset.getNonepubFormatString());
                // Collected time is stored in whole seconds, for example 12_345 ms becomes 12 s.
                collect.setCollectedDate(System.currentTimeMillis() / 1000L);
                CollectDao dao = new CollectDao();
                dao.insert(collect);

                // The cast assumes the dialog is hosted by ZalneTorActivity; any other host throws
                // ClassCastException.
                ZalneTorActivity activity = (ZalneTorActivity) dialog.getActivity();
                // getActivity returns null once the fragment is detached. The record is still
                // stored, but no refresh happens.
                if (activity != null) {
                    activity.refreshAssetLists();
                }
            }

            // The alert needs a live activity as its context, so when there is none the message is
            // skipped.
            if (dialog.getActivity() == null) {
                return;
            }

            // The server's message is shown for both success and failure, while the menu is still
            // open.
            new AlertDialog.Builder(dialog.getActivity())
                    .setMessage(task.response.getUserMessage())
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        // The confirm button only closes the alert.
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .show();
        }
    }
}
