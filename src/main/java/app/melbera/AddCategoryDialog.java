/*
 * Shows a full-screen dialog for one custom category, listing assets with the category's stored
 * asset ids marked as selected and letting the user rename the category. onCreate takes the vendor
 * and account from the playback timeline and filters the activity's current list into assets;
 * onCreateView then builds the views, wires CategoryDialogClickListener for the edit, finish,
 * clear and commit buttons, and fills a BookCoverAdapter. The category field has to be set by the
 * caller before onCreateView, and parentFragment must be a CategoryDialogFragment before
 * refreshAssets runs, since both are used without checks. The host activity must be an
 * ZalneTorBase.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.BookCoverAdapter;
import app.zalnetor.CategoryAdapter;
import app.zalnetor.ClickActionListener;

import app.storage.AssetDao;

import app.listeners.ButtonClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddCategoryDialog extends DialogFragment {
    /**
     * Assets from the activity's current list that pass the format filter in onCreate; the adapter
     * receives this same list object.
     */
    public ArrayList assets;
    public BookCoverAdapter categoryAdapter;
    public AssetDao categoryDao;
    public RecyclerView categoryRecyclerView;
    /**
     * Private store mapping a vendor:vendorName key to the selected category title; read by the
     * finish button handler.
     */
    public SharedPreferences categoryPrefs;
    public RelativeLayout backgroundLayout;
    public TextView titleView;
    public RelativeLayout editZone;
    public RelativeLayout inputZone;
    public EditText inputEdit;
    public View rootView;
    public Fragment parentFragment;
    /**
     * Stays null when no timeline entry matches the vendor key in onCreate, and is then passed to
     * the DAO lookups as null.
     */
    public String vendor;
    public String vendorName;
    /**
     * The category on show; its isbn holds the display name and its title is the key for asset
     * lookups and the selected-category preference.
     */
    public AssetInfo category;

    /**
     * Reloads the parent fragment's custom categories and pushes them into whichever adapter is in
     * use: edit mode takes the raw list, while select mode first rebuilds allCategories and shows
     * that.
     */
    public final void refreshAssets() {
        ArrayList customCategories;
        ArrayList arrayList;
        CategoryDialogFragment categoryDialogFragment = (CategoryDialogFragment) this.parentFragment;
        // The reloaded list is also stored on the fragment, so its later rebuild works from the
        // new names.
        customCategories = (ArrayList) (categoryDialogFragment.customCategories = categoryDialogFragment.repository.findActive(categoryDialogFragment.appId, categoryDialogFragment.accountId));
        if (categoryDialogFragment.editMode) {
            CategoryAdapter categoryAdapter = categoryDialogFragment.editAdapter;
            categoryAdapter.items = customCategories;
            categoryAdapter.notifyDataSetChanged();
            return;
        }
        categoryDialogFragment.rebuildCategoryList();
        CategoryAdapter categoryAdapter2 = categoryDialogFragment.selectAdapter;
        arrayList = categoryDialogFragment.allCategories;
        categoryAdapter2.items = arrayList;
        categoryAdapter2.notifyDataSetChanged();
    }

    /**
     * Shows the name with the number of selected asset ids, e.g. name Novels with 3 ids gives
     * Novels (3); returns early until onCreateView has created the title view and adapter.
     */
    public final void updateTitle() {
        if (titleView == null || categoryAdapter == null) {
            return;
        }
        int size = categoryAdapter.selectedIds.size();
        String str = category.isbn + " (" + size + ")";
        titleView.setText(str);
    }


    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies the top padding so the dimension resource for the new configuration takes
        // effect.
        backgroundLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.asset_box_add_category_dialog_padding_top), 0, 0);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.categoryDao = new AssetDao(9);
        PlaybackTimeline playbackTimeline = PlaybackTimeline.getInstance();
        // loadBooks fills entries; the loop keeps the last entry whose bookKey equals the fixed
        // vendor key and takes its session's account id as vendorName.
        playbackTimeline.loadBooks();
        ArrayList arrayList = playbackTimeline.entries;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BookEntry bookEntry = (BookEntry) it.next();
                if ("ralrelix".equals(bookEntry.bookKey)) {
                    this.vendor = bookEntry.bookKey;
                    this.vendorName = bookEntry.bookSession.accountId;
                }
            }
        }
        // Private preferences store, shared by key with the finish handler in
        // CategoryDialogClickListener.
        this.categoryPrefs = getActivity().getSharedPreferences("CATEGORY_TAG_SELECTED", 0);
        this.assets = new ArrayList();
        // Only Asset items are kept; assets without a downloaded format always stay.
        List currentList = ((ZalneTorBase) getActivity()).getCurrentList();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i) instanceof Asset) {
                Asset asset = (Asset) currentList.get(i);
                if (((ZalneTorBase) getActivity()).hasDownloadedFormat(asset)) {
                    // a downloaded asset stays only if exactly one holds: it is multi-format, or its first format is EPUB
                    if ((((ZalneTorBase) getActivity()).multiFormatUuids.contains(asset.getUuid()) && ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip")) || (!((ZalneTorBase) getActivity()).multiFormatUuids.contains(asset.getUuid()) && !((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip"))) {
                        // Example of the rule above: a multi-format asset whose first format is
                        // not EPUB stays, a single-format EPUB stays, and a single-format non-EPUB
                        // asset is skipped.
                        continue;
                    }
                }
                this.assets.add(asset);
            }
        }
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar and makes the window background transparent so only the layout's own
        // background shows.
        onCreateDialog.requestWindowFeature(1);
        onCreateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return onCreateDialog;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.asset_box_add_category_dialog, container, false);
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.rel_add_category_background);
        this.backgroundLayout = relativeLayout;
        // The outer background and the inner add zone get separate ClickActionListener codes, 2
        // and 3, which select their behaviour there.
        relativeLayout.setOnClickListener(new ClickActionListener(2));
        ((LinearLayout) this.rootView.findViewById(R.id.linear_add_category_zone)).setOnClickListener(new ClickActionListener(3));
        this.editZone = (RelativeLayout) this.rootView.findViewById(R.id.rel_edit_category_zone);
        this.inputZone = (RelativeLayout) this.rootView.findViewById(R.id.rel_input_category_zone);
        TextView textView = (TextView) this.rootView.findViewById(R.id.title_category);
        this.titleView = textView;
        // Starts with the bare name; updateTitle at the end appends the selected count once the
        // adapter exists.
        textView.setText(this.category.isbn);
        // inputEdit must be assigned here because the four listeners below, codes 0 to 3, read it
        // through the dialog.
        this.inputEdit = (EditText) this.rootView.findViewById(R.id.edit_input_category);
        ((RelativeLayout) this.rootView.findViewById(R.id.icon_edit_category)).setOnClickListener(new CategoryDialogClickListener(this, 0));
        ((TextView) this.rootView.findViewById(R.id.btn_finish_category)).setOnClickListener(new CategoryDialogClickListener(this, 1));
        ((RelativeLayout) this.rootView.findViewById(R.id.btn_clear_text)).setOnClickListener(new CategoryDialogClickListener(this, 2));
        ((RelativeLayout) this.rootView.findViewById(R.id.btn_input_finish)).setOnClickListener(new CategoryDialogClickListener(this, 3));
        this.categoryRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.add_category_recyclerview);
        int dimension = (int) getResources().getDimension(R.dimen.add_category_recyclerview_height) / (int) getResources().getDimension(R.dimen.add_category_recyclerview_item_height);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        this.categoryRecyclerView.setLayoutManager(linearLayoutManager);
        FragmentActivity activity = getActivity();
        ArrayList assets = this.assets;
        String vendor = this.vendor;
        String vendorName = this.vendorName;
        String title = this.category.title;
        // The adapter is configured field by field; selectedIds comes from a fresh DAO lookup by
        // vendor, vendorName and category title, so the marks reflect what is stored.
        BookCoverAdapter bookCoverAdapter = new BookCoverAdapter();
        bookCoverAdapter.itemClickListener = new ButtonClickListener(bookCoverAdapter, 4);
        bookCoverAdapter.inflater = LayoutInflater.from(activity);
        bookCoverAdapter.context = activity;
        bookCoverAdapter.items = assets;
        bookCoverAdapter.coverBaseUrl = vendor;
        bookCoverAdapter.query = vendorName;
        bookCoverAdapter.title = title;
        bookCoverAdapter.imageLoader = new AssetDao(2);
        bookCoverAdapter.selectedIds = bookCoverAdapter.imageLoader.listActiveIds(vendor, vendorName, title);
        this.categoryAdapter = bookCoverAdapter;
        // The adapter keeps a reference back to this dialog as its click target.
        bookCoverAdapter.clickListener = this;
        this.categoryRecyclerView.setAdapter(bookCoverAdapter);
        // Must run after categoryAdapter is assigned, otherwise it returns without changing the
        // title.
        updateTitle();
        return this.rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // After the base dismissal, the host activity is asked to decide on its feedback prompt
        // with false.
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }


    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Fills the screen (MATCH_PARENT), stops the soft keyboard from resizing or panning the
        // layout (48 is adjust-nothing), and removes the dim behind the dialog.
        window.setLayout(-1, -1);
        window.setSoftInputMode(48);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }
}
