/*
 * Shows a full-window dialog listing the controller's AI search libraries in a single-column
 * FilterItemAdapter. On dismissal it saves the whole list as JSON in shared preferences and
 * searches again if the set of selected vendors changed. viewModel must be assigned before the
 * view is created, because onViewCreated binds its searchLibraries list directly. onDismiss also
 * reads that list, its pendingCallbacks list and its search views without null checks. showNlpiTip
 * and applyChanges are read in those two callbacks, so set them before the dialog is shown.
 */
package ai.lightbox;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.gson.Gson;

import app.zalnetor.AiSearchController;
import app.ui.listeners.DispatchingClickListener;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AiSearchLibraryDialogFragment extends DialogFragment {
    public RecyclerView recyclerView;
    /**
     * Assigned the controller's own list object in onViewCreated, not a copy.
     */
    public List libraries;
    public FilterItemAdapter adapter;
    public AiSearchController viewModel;
    public boolean showNlpiTip;
    /**
     * When false, onDismiss still saves the list and updates the library text but skips the vendor
     * comparison and any new search.
     */
    public boolean applyChanges = true;
    /**
     * One listener shared by every adapter row, built with code 2; the close and personal buttons
     * get separate listeners built with codes 0 and 1.
     */
    public final VendorClickListener clickListener = new VendorClickListener(this, 2);


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme_Light makes the dialog fill the window, and the title feature is removed before
        // any content is set, as requestWindowFeature requires.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window!=null){
            window.setBackgroundDrawableResource(R.color.grey_33000000);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.asset_box_ai_search_library_dialog, container, false);
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Taps outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Persist the current library selection as JSON
        SharedPreferences sharedPreferences = ((AppCompatActivity) viewModel.activityRef.get())
                .getSharedPreferences("AI_SEARCH_LIBRARY", Context.MODE_PRIVATE);
        // Serializes the whole list, unselected libraries included, under a fixed preferences file
        // and key.
        String json = new Gson().toJson(viewModel.searchLibraries);
        sharedPreferences.edit().putString("searchLibraryList", json).apply();
        viewModel.updateLibraryText();
        if (applyChanges) {
            List currentLibraries = viewModel.searchLibraries;
            // pendingCallbacks is the earlier state that the current selection is compared
            // against.
            ArrayList initialLibraries = viewModel.pendingCallbacks;
            // Vendors are compared as sets, so order and duplicates do not matter. If A and B were
            // selected before and B and A are selected now, the sets are equal and no search runs;
            // dropping A makes them differ.
            HashSet currentVendors = new HashSet<>();
            for (AiSearchLibrary library : (List<AiSearchLibrary>) currentLibraries) {
                if (library.isSelected()) {
                    currentVendors.add(library.getVendor());
                }
            }
            HashSet initialVendors = new HashSet<>();
            for (AiSearchLibrary library : (ArrayList<AiSearchLibrary>) initialLibraries) {
                if (library.isSelected()) {
                    initialVendors.add(library.getVendor());
                }
            }
            // Search again only when the set of selected vendors changed
            if (!currentVendors.equals(initialVendors)) {
                View resultLayout = viewModel.searchResultLayout;
                // Results are on screen, so the filter is marked active and the trimmed query is
                // resubmitted to search the same text with the new vendors. An empty query leaves
                // the results as they are.
                if (resultLayout !=null && resultLayout.getVisibility() == View.VISIBLE) {
                    viewModel.filterActive = true;
                    final SearchView searchView = viewModel.searchView;
                    if (searchView != null) {
                        String query = searchView.getQuery().toString().trim();
                        if (!query.isEmpty()) {
                            View filterButtonCancel = viewModel.filterButtonCancel;
                            // A visible cancel-filter button is clicked first so the old filter is
                            // reset before the resubmit; filterButtonCancel must be non-null here.
                            if (filterButtonCancel.getVisibility() == View.VISIBLE) {
                                filterButtonCancel.performClick();
                            }
                            // Passing true submits the query rather than only setting its text.
                            searchView.setQuery(query,  true);
                        }
                    }
                } else {
                    // There is no visible result layout, so a forced refresh is flagged before the
                    // search screen is shown.
                    viewModel.forceRefresh = true;
                    viewModel.showSearch();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The keyboard neither resizes nor pans the dialog, and dimAmount 0 removes the
            // dimming behind it; both are applied again on every resume.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0F;
            window.setAttributes(params);
        }
    }



    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        v.findViewById(R.id.close_btn).setOnClickListener(new VendorClickListener(this, 0));
        v.findViewById(R.id.go_to_personal).setOnClickListener(new VendorClickListener(this, 1));
        libraries = viewModel.searchLibraries;
        recyclerView = v.findViewById(R.id.favorite_library_recycle);
        adapter = new FilterItemAdapter(getActivity(), libraries, null, clickListener);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setLayoutManager(new MyGridLayoutManager(1));
        recyclerView.setAdapter(adapter);
        TextView libraryText = (TextView) v.findViewById(R.id.library_count);
        // Counts every library, selected or not; five entries give 5.
        String text = String.format(getActivity().getString(R.string.ai_count), libraries.size());
        libraryText.setText(text);
        final TextView selectAllBtn = (TextView)v.findViewById(R.id.select_all_btn);
        selectAllBtn.setOnClickListener(new DispatchingClickListener(3, AiSearchLibraryDialogFragment.this, selectAllBtn));
        // Select-all is hidden when the list holds exactly one library.
        if (libraries.size() == 1) {
            selectAllBtn.setVisibility(View.GONE);
        }

        TextView nlpiLibraryTip = (TextView)v.findViewById(R.id.nlpi_library_tip);
        if (showNlpiTip) nlpiLibraryTip.setVisibility(View.VISIBLE);
        final View favoriteLayout = v.findViewById(R.id.favorite_library_layout);
        // A pre-draw listener runs after layout and before drawing, so the measured sizes of the
        // layout and the tip view are available to it.
        favoriteLayout.getViewTreeObserver().addOnPreDrawListener(new MeasureOnPreDrawListener(this, favoriteLayout, nlpiLibraryTip));

        Iterator iterator = libraries.iterator();
        // Stays true only when every library is selected, or when the list is empty. One
        // unselected library makes it false, so selected, selected, unselected gives false. The
        // loop does not stop early.
        boolean unselectedAll = true;
        while (iterator.hasNext()) {
            AiSearchLibrary lib = (AiSearchLibrary)iterator.next();
            if (!lib.isSelected()) {
                unselectedAll = false;
            }
        }

        // When all libraries are selected, the button shows the unselect-all text instead of its
        // layout text.
        if (unselectedAll) selectAllBtn.setText(R.string.batch_delete_unselect_all);
        Context context = getContext();
        // On screens at least 700 dp wide, the dialog layout is centered instead of using its own
        // gravity.
        if (AiSearchController.getScreenWidthDp(context) >= 700) {
            RelativeLayout dialogLayout = v.findViewById(R.id.search_library_dialog_layout);
            dialogLayout.setGravity(Gravity.CENTER);
            RelativeLayout dialogContent = v.findViewById(R.id.search_library_dialog_content);
        }
    }



}
