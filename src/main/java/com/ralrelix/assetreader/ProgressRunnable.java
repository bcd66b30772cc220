/*
 * Runnable for the UI thread that either reports loader progress for a ReaderBaseActivity or
 * refreshes one page view of a ReaderActivity, chosen by kind. ReaderBaseActivity.updateProgress
 * creates it with kind 0 and the reported value, so all view changes happen on the main thread.
 */
package com.ralrelix.assetreader;

import loader.ErrorCode;
import app.reader2.PageImageView;

public final class ProgressRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final ReaderBaseActivity activity;

    // Kind 0 shows loader progress or an error message; any other kind refreshes the page view at value.
    @Override
    public final void run() {
        ReaderBaseActivity activity;
        switch (kind) {
            case 0:
                activity = this.activity;
                // The value doubles as a status code. It is compared with each loader error code
                // in turn, and only a value matching none of them becomes progress; for example,
                // 42 sets the bar to 42.
                int i = this.value;
                if (i == ErrorCode.NETWORK_ERROR.getStatusCode()) {
                    activity.showMessageAndBack(activity.getString(R.string.reader_loader_network_error));
                } else if (i == ErrorCode.OPF_ERROR.getStatusCode()) {
                    activity.showMessageAndBack(activity.getString(R.string.reader_loader_opf_error));
                } else if (i == ErrorCode.DCF_INSTALL_ERROR.getStatusCode()) {
                    activity.showMessageAndBack(activity.getString(R.string.reader_loader_dcf_install_error));
                } else if (i == ErrorCode.DCF_CHECK_ERROR.getStatusCode()) {
                    activity.showMessageAndBack(activity.getString(R.string.reader_loader_dcf_check_error));
                } else if (i == ErrorCode.GEN_DOWNLOAD_ITEM_ERROR.getStatusCode()) {
                    activity.showMessageAndBack(activity.getString(R.string.reader_loader_gen_download_item_error));
                } else {
                    activity.prepareProgressBar.setProgress(i);
                }
                return;
            default:
                // This kind requires the activity to be a ReaderActivity, and value is a child
                // index within the pager, not a page number.
                activity = this.activity;
                ((PageImageView) ((ReaderActivity) activity).pager.getChildAt(value)).refreshTile();
        }
    }

    public ProgressRunnable(ReaderBaseActivity activity, int value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }
}
