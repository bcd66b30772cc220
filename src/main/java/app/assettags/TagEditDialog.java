/*
 * A paged dialog that walks through a list of SessionData pages. Each page shows two candidate
 * sides in two RecyclerViews, each with a title, an item count, a radio button and a check-all
 * box. onCreateView binds the views, attaches CategoryClickListener instances, and calls
 * navigate(0) to draw the first page. navigate moves currentIndex by a delta and rebuilds both
 * adapters from that page's lists; stepping forward from the last page calls saveAndClose instead.
 * saveAndClose starts a CallbackTask with a SyncTask listener on the thread-pool executor. saveTag
 * writes one tag, choosing between an AssetTag and an AssetLeakTag depending on whether tagLookup
 * already knows the asset.
 */
package app.assettags;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.ArchiveSelectAdapter;
import app.galsavo.ZalneTorBaseActivity;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.task.CallbackTask;
import app.util.StringDecoder;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DeviceStatus;

import jaltetix.com.einkbox.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TagEditDialog extends DialogFragment {

    /** Closes the editor if it is showing; an editor that was never shown is left as it is. */
    public final void close() {
        if (isAdded()) {
            dismiss();
        }
    }

    /**
     * Set once in the constructor. It is used both as a lookup key and as the vendor on every tag
     * saveTag writes.
     */
    public final String vendor;
    /**
     * Holds the SessionData pages in display order. It must be non-empty before the view is
     * created, because navigate(0) calls get(currentIndex) with delta 0.
     */
    public final ArrayList pages = new ArrayList();
    public CheckBox checkAllPrimary, checkAllSecondary;
    public TextView prevButton, nextButton, positionText;
    public LinearLayout mismatchLayout;
    public RecyclerView primaryList, secondaryList;
    public TextView primaryTitle, secondaryTitle;
    public TextView primaryCount, secondaryCount;
    public RadioButton primaryRadio, secondaryRadio;
    public ArchiveSelectAdapter primaryAdapter, secondaryAdapter;
    /**
     * tagLookup decides which record type saveTag writes. syncTagRepository stores AssetTag
     * objects, and leakTagWriter stores AssetLeakTag objects.
     */
    public final AssetStore tagLookup = new AssetStore(1);
    public final AssetDao syncTagRepository = new AssetDao(2);
    public final AssetDao backupTagRepository = new AssetDao(9);
    public final AssetStore leakTagWriter = new AssetStore(2);
    /**
     * These values are copied unchanged into each AssetTag, so they must be set before saveTag
     * runs.
     */
    public String userId;
    public long syncCreateTime, syncUpdateTime, syncTime;
    public String syncObjectId;
    public List pendingItems;
    /**
     * Applied to the dialog window on every onResume.
     */
    public int dialogWidth, dialogHeight;
    /**
     * Index into pages of the page on screen. navigate changes it only when the result stays
     * inside 0..pages.size()-1.
     */
    public int currentIndex = 0;
    /**
     * These two listeners are shared by every adapter that navigate creates: primary adapters get
     * code 5 and secondary adapters get code 6.
     */
    public final CategoryClickListener primaryTagListener = new CategoryClickListener(this, 5);
    public final CategoryClickListener secondaryTagListener = new CategoryClickListener(this, 6);
    public ArrayList selectedTags;

    public TagEditDialog() {
        int s = StringDecoder.seed();
        vendor = StringDecoder.decode(44, s * 2 % s == 0 ? "" : StringDecoder.decode(112, ""));
        new ArrayList<>();
    }

    /**
     * A delta of 0 redraws the current page. With three pages at index 2, delta +1 fails the range
     * test, but the index equals size-1, so saveAndClose runs. At index 0, delta -1 fails the
     * range test and, on a page other than the last, leaves the page as it is and only refreshes
     * the buttons.
     */
    public final void navigate(int delta) {
        int s = b_2.s();
        b_2.t(50, s * 4 % s != 0 ? b_2.t(126, "") : "");
        int s2 = b_2.s();
        b_2.t(168, s2 * 5 % s2 == 0 ? "" : StringDecoder.decode(122, ""));
        int s3 = b_2.s();
        b_2.t(2331, s3 * 3 % s3 != 0 ? StringDecoder.decode(122, "") : "");
        int s4 = b_2.s();
        b_2.t(551, s4 * 3 % s4 != 0 ? StringDecoder.decode(99, "") : "");
        ArrayList arrayList = this.pages;
        arrayList.size();
        int mismatchVisibility;
        // Step within the page list; otherwise, when on the last page, save and close.
        if (delta <= 0 && currentIndex + delta >= 0 || delta > 0 && currentIndex + delta < arrayList.size()) {
            int s5 = b_2.s();
            b_2.t(-121, s5 * 5 % s5 != 0 ? b_2.t(108, "") : "");
            int s6 = b_2.s();
            b_2.t(74, s6 * 4 % s6 == 0 ? "" : b_2.t(94, ""));
            currentIndex += delta;
            positionText.setText((currentIndex + 1) + "" + arrayList.size());
            Object[] formatArgs = new Object[1];
            Object[] formatArgs1 = new Object[1];
            // The adapters receive the page's own list objects, not copies: completedRequests and
            // recentRecords on the primary side, pendingRequests and cachedRecords on the
            // secondary side.
            SessionData currentPage = (SessionData) arrayList.get(currentIndex);
            formatArgs1[0] = String.valueOf(currentPage.completedRequests.size());
            primaryCount.setText(getString(2131821666, formatArgs1));
            primaryTitle.setText(currentPage.authToken);
            // The two radios are set from the same flag with opposite values, so exactly one side
            // shows as chosen.
            primaryRadio.setChecked(currentPage.enabled);
            primaryRadio.setOnClickListener(new TagSelectionListener(this, currentPage, 0));
            // A fresh adapter is built on each visit, so no state carries over from the previous
            // page's adapter.
            primaryAdapter = new ArchiveSelectAdapter(getActivity());
            primaryAdapter.items = currentPage.completedRequests;
            primaryAdapter.checkedItems = currentPage.recentRecords;
            primaryAdapter.clickListener = primaryTagListener;
            primaryList.setAdapter(primaryAdapter);
            formatArgs[0] = String.valueOf(currentPage.pendingRequests.size());
            secondaryCount.setText(getString(2131821666, formatArgs));
            secondaryTitle.setText(currentPage.endpointUrl);
            secondaryRadio.setChecked(!currentPage.enabled);
            secondaryRadio.setOnClickListener(new TagSelectionListener(this, currentPage, 1));
            secondaryAdapter = new ArchiveSelectAdapter(getActivity());
            secondaryAdapter.items = currentPage.pendingRequests;
            secondaryAdapter.checkedItems = currentPage.cachedRecords;
            secondaryAdapter.clickListener = secondaryTagListener;
            secondaryList.setAdapter(secondaryAdapter);
            // View visibility 0 is VISIBLE and 4 is INVISIBLE. The mismatch row appears only when
            // the two titles differ, and it keeps its space when hidden.
            boolean titlesMatch = primaryTitle.getText().toString().equals(secondaryTitle.getText().toString());
            LinearLayout linearLayout = mismatchLayout;
            if (titlesMatch) {
                mismatchVisibility = 4;
            } else {
                mismatchVisibility = 0;
            }
            linearLayout.setVisibility(mismatchVisibility);
            // Check-all is ticked only for a non-empty list whose checked list has the same size.
            // For example, 3 items with 3 checked is ticked, while 0 items with 0 checked is not.
            if (currentPage.completedRequests.size() == 0 || currentPage.completedRequests.size() != currentPage.recentRecords.size()) {
                checkAllPrimary.setChecked(false);
            } else {
                checkAllPrimary.setChecked(true);
            }
            if (currentPage.pendingRequests.size() == 0 || currentPage.pendingRequests.size() != currentPage.cachedRecords.size()) {
                checkAllSecondary.setChecked(false);
            } else {
                checkAllSecondary.setChecked(true);
            }
        } else if (currentIndex == pages.size() - 1) {
            saveAndClose();
            // Returning here skips the button refresh below, because this path saves and does not
            // draw a page.
            return;
        }
        TextView prevBtn = prevButton;
        int visibility;
        // The previous button is hidden on the first page and shown on every other page.
        if (currentIndex != 0) {
            visibility = 0;
        } else {
            visibility = 4;
        }
        prevBtn.setVisibility(visibility);
        TextView nextBtn = nextButton;
        int nextText;
        // On the last page the next button shows a different string, because a further forward
        // step saves instead of moving.
        if (currentIndex == pages.size() - 1) {
            nextText = 2131821669;
        } else {
            nextText = 2131821673;
        }
        nextBtn.setText(getString(nextText));
    }

    public final void saveAndClose() {
        int s = b_2.s();
        b_2.t(3, s * 4 % s == 0 ? "" : b_2.t(71, ""));
        int s2 = b_2.s();
        b_2.t(56, s2 * 2 % s2 == 0 ? "" : StringDecoder.decode(109, ""));
        Iterator iter = pages.iterator();
        while (iter.hasNext()) {
            SessionData page = (SessionData) iter.next();
            boolean isPrimary = page.enabled;
            int s3 = b_2.s();
            b_2.t(3, s3 * 2 % s3 != 0 ? StringDecoder.decode(17, "") : "");
            int s4 = b_2.s();
            b_2.t(3, s4 * 2 % s4 == 0 ? "" : b_2.t(30, ""));
            int s5 = b_2.s();
            b_2.t(-93, s5 * 5 % s5 == 0 ? "" : b_2.t(124, ""));
            int s6 = b_2.s();
            b_2.t(37, s6 * 5 % s6 == 0 ? "" : StringDecoder.decode(53, ""));
            int s7 = b_2.s();
            b_2.t(80, s7 * 2 % s7 != 0 ? StringDecoder.decode(86, "") : "");
            Objects.toString(page.recentRecords);
            int s8 = b_2.s();
            b_2.t(7, s8 * 4 % s8 != 0 ? b_2.t(73, "") : "");
            int s9 = b_2.s();
            b_2.t(741, s9 * 3 % s9 != 0 ? b_2.t(117, "") : "");
            Objects.toString(page.cachedRecords);
        }
        // The toast is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            ZalneTorBaseActivity activity = (ZalneTorBase) getActivity();
            int s10 = b_2.s();
            activity.showToast(b_2.t(4, s10 * 5 % s10 != 0 ? StringDecoder.decode(119, "") : ""));
        }
        // The sync work runs on AsyncTask.THREAD_POOL_EXECUTOR rather than the main thread, with
        // SyncTask registered as the task's listener before it starts.
        CallbackTask callbackTask = new CallbackTask(2);
        SyncTask listener = new SyncTask(this, callbackTask, 0);
        callbackTask.listeners.add(listener);
        callbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Both branches write vendor, userId, brn and tagId. A hit in tagLookup writes an AssetTag
     * that also carries the dialog's sync times, object id and ACTIVE status. A miss writes an
     * AssetLeakTag that also carries the asset's title, cover URL and UUID.
     */
    public static void saveTag(TagEditDialog activity, BookCategoryAsset asset, String tagId) {
        String userId = activity.userId;
        String brn = asset.getBrn();
        Boolean bool = Boolean.FALSE;
        AssetStore assetStore = activity.tagLookup;
        String vendor = activity.vendor;
        if (assetStore.findAsset(userId, bool, vendor, brn) != null) {
            AssetTag tag2 = new AssetTag();
            tag2.setSyncCreateTime(activity.syncCreateTime);
            tag2.setSyncUpdateTime(activity.syncUpdateTime);
            tag2.setSyncStatus(DeviceStatus.ACTIVE);
            tag2.setSyncTime(activity.syncTime);
            tag2.setSyncObjectId(activity.syncObjectId);
            tag2.setVendor(vendor);
            tag2.setUserId(activity.userId);
            tag2.setBrn(asset.getBrn());
            tag2.setTagId(tagId);
            AssetDao tagRepository = activity.syncTagRepository;
            tagRepository.saveTag(tag2);
            int s3 = StringDecoder.seed();
            StringDecoder.decode(165, s3 * 2 % s3 != 0 ? StringDecoder.decode(43, "") : "");
            int s4 = StringDecoder.seed();
            StringDecoder.decode(22, s4 * 5 % s4 == 0 ? "" : StringDecoder.decode(2, ""));
        } else {
            AssetLeakTag leakTag = new AssetLeakTag();
            leakTag.setVendor(vendor);
            leakTag.setUserId(activity.userId);
            leakTag.setBrn(asset.getBrn());
            leakTag.setTagId(tagId);
            leakTag.setTitle(asset.getTitle());
            leakTag.setCoverUrl(asset.getCoverUrl());
            leakTag.setUuid(asset.getAssetUUID());
            AssetStore leakRepository = activity.leakTagWriter;
            leakRepository.saveAssetLeakTag(leakTag);
            int s5 = StringDecoder.seed();
            StringDecoder.decode(126, s5 * 2 % s5 == 0 ? "" : StringDecoder.decode(90, ""));
            int s6 = StringDecoder.seed();
            StringDecoder.decode(5, s6 * 3 % s6 == 0 ? "" : StringDecoder.decode(75, ""));
        }
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View dialogView = inflater.inflate(2131558773, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here, before the dialog's
            // content is set, which the window requires.
            window.requestFeature(1);
        }
        // Touches outside the dialog do not cancel it, so it is closed through its own buttons or
        // close().
        getDialog().setCanceledOnTouchOutside(false);
        ((ImageButton) dialogView.findViewById(2131363649)).setOnClickListener(new CategoryClickListener(this, 0));
        primaryTitle = (TextView) dialogView.findViewById(2131362867);
        primaryRadio = (RadioButton) dialogView.findViewById(2131362869);
        primaryCount = (TextView) dialogView.findViewById(2131362866);
        primaryList = (RecyclerView) dialogView.findViewById(2131362870);
        getActivity();
        primaryList.setLayoutManager(new MyGridLayoutManager(1));
        checkAllPrimary = (CheckBox) dialogView.findViewById(2131362862);
        checkAllPrimary.setOnClickListener(new CategoryClickListener(this, 1));
        secondaryTitle = (TextView) dialogView.findViewById(2131362335);
        secondaryRadio = (RadioButton) dialogView.findViewById(2131362337);
        secondaryCount = (TextView) dialogView.findViewById(2131362334);
        secondaryList = (RecyclerView) dialogView.findViewById(2131362338);
        getActivity();
        secondaryList.setLayoutManager(new MyGridLayoutManager(1));
        checkAllSecondary = (CheckBox) dialogView.findViewById(2131362330);
        checkAllSecondary.setOnClickListener(new CategoryClickListener(this, 2));
        positionText = (TextView) dialogView.findViewById(2131363727);
        prevButton = (TextView) dialogView.findViewById(2131363090);
        prevButton.setOnClickListener(new CategoryClickListener(this, 3));
        nextButton = (TextView) dialogView.findViewById(2131362987);
        nextButton.setOnClickListener(new CategoryClickListener(this, 4));
        mismatchLayout = (LinearLayout) dialogView.findViewById(2131362336);
        // This must come after every findViewById above, because navigate writes to all of these
        // views.
        navigate(0);
        return dialogView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Called on every resume, so the size set in dialogWidth and dialogHeight is applied again
        // each time the dialog returns to the foreground.
        window.setLayout(dialogWidth, dialogHeight);
        // A transparent window background lets the inflated layout draw its own background and
        // edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 keeps the screen behind the dialog from being darkened.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }
}
