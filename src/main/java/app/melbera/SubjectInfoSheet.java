/*
 * Shows a bottom sheet with subscription details for the asset's subject. onViewCreated binds the
 * views into public fields, then starts a SubjectSubscriptionTask on the thread pool with a
 * SubjectLoadCallback that fills those fields when the task loads. The views therefore have to be
 * bound before the task starts, and the asset must be set before the sheet's view is created.
 */
package app.melbera;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.task.SubjectSubscriptionTask;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.ralrelix.domain.Asset;

import jaltetix.com.einkbox.R;

public final class SubjectInfoSheet extends BottomSheetDialogFragment {
    /**
     * Supplies getSubjectId for the task and getStatus for the expiry text in SubjectLoadCallback.
     */
    public Asset asset;
    public TextView titleView;
    public TextView caseView;
    public TextView dayView;
    public TextView expireView;
    public ImageView bannerView;
    public ProgressBar loadingBar;
    public View errorMsgView;
    public View errorLayout;
    public View contentLayout;
    public ImageView errorImage;
    public View hintView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens after onCreate.
        this.setStyle(0, R.style.BottomSheetDialogCircle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutFac, ViewGroup root, Bundle savedInstanceState) {
        return layoutFac.inflate(R.layout.subinfo_bottom_sheet, root, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.titleView = view.findViewById(R.id.subject_title);
        this.caseView = view.findViewById(R.id.subject_case_value);
        this.dayView = view.findViewById(R.id.subject_day_value);
        this.expireView = view.findViewById(R.id.subject_expire_value);
        this.bannerView = view.findViewById(R.id.subject_banner);
        this.loadingBar = view.findViewById(R.id.subject_loading);
        this.errorMsgView = view.findViewById(R.id.subject_error_msg);
        this.errorLayout = view.findViewById(R.id.subject_error_layout);
        this.errorImage = view.findViewById(R.id.subject_error_img);
        this.contentLayout = view.findViewById(R.id.subject_layout);
        this.hintView = view.findViewById(R.id.hint);

        // A new task starts each time the view is created, so recreating the view loads the data
        // again.
        final SubjectSubscriptionTask subjectSubscriptionTask = new SubjectSubscriptionTask(getActivity(), asset.getSubjectId());
        SubjectLoadCallback callback = new SubjectLoadCallback(SubjectInfoSheet.this, subjectSubscriptionTask);
        subjectSubscriptionTask.callbacks.add(callback);
        subjectSubscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
