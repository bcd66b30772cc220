/*
 * Shows a filter dialog with two lists: search types and search libraries. It also keeps a label
 * showing how many libraries are selected. The caller must set types, libraries, selectedTypes,
 * selectedEntrances, helper and dismissListener before the view is created, because onViewCreated
 * hands them straight to the adapters and onDismiss calls dismissListener. Clicks come back
 * through FilterClickListener instances that hold this fragment. Each click flips the clicked
 * item's state in the shared list, then refreshes the matching adapter and, for libraries, the
 * count label.
 */
package ai.lightbox;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.zalnetor.AiSearchController;
import app.zalnetor.FilterTypeAdapter;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

public class AiFilterDialogFragment extends DialogFragment {
    public RecyclerView entranceRecycler;
    public FilterItemAdapter libraryAdapter;
    public View.OnClickListener dismissListener;
    public List libraries;
    public int[] selectedEntrances;
    public int[] selectedTypes;
    public TextView sourceNumber;
    public RecyclerView typeRecycler;
    public FilterTypeAdapter typeAdapter;
    public List types;
    /**
     * Action 1 toggles a RequestState in types; action 2 toggles an AiSearchLibrary in libraries
     * and recounts the selection.
     */
    public final FilterClickListener typeListener = new FilterClickListener(this, 1);
    public final FilterClickListener entranceListener = new FilterClickListener(this, 2);
    public AiSearchController helper;

    public AiFilterDialogFragment() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the plain light theme instead of a dialog theme, and replaces the window background
        // with the translucent grey colour resource.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.grey_33000000);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View filterView = inflater.inflate(R.layout.asset_box_ai_search_filter_dialog, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Touches outside the dialog do not close it; the close button (FilterClickListener action
        // 0) is the in-layout way out.
        getDialog().setCanceledOnTouchOutside(false);
        return filterView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener receives null as its view, so it must not use its argument; this throws if
        // dismissListener was never set.
        this.dismissListener.onClick(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed; it is set again
            // on every resume.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Action 0 makes the close button dismiss the dialog.
        view.findViewById(R.id.close_btn).setOnClickListener(new FilterClickListener(this, 0));
        for (Object obj : this.types) {
            boolean z = ((RequestState) obj).done;
        }
        // The adapter shares the same types list and typeListener, so FilterClickListener can
        // toggle an item by position and refresh this same adapter.
        FilterTypeAdapter adapter = new FilterTypeAdapter();
        adapter.context = getActivity();
        adapter.types = this.types;
        adapter.selectedTypes = this.selectedTypes;
        adapter.listener = this.typeListener;
        this.typeAdapter = adapter;
        this.typeRecycler = (RecyclerView) view.findViewById(R.id.ai_filter_type_recycle);
        // One decoration instance is added to both recyclers, giving both lists vertical dividers.
        DividerItemDecoration decoration = new DividerItemDecoration(this.typeRecycler.getContext(), DividerItemDecoration.VERTICAL);
        this.typeRecycler.addItemDecoration(decoration);
        getActivity();
        // A one-column grid, so each type takes a full row.
        this.typeRecycler.setLayoutManager(new MyGridLayoutManager(1));
        this.typeRecycler.setAdapter(this.typeAdapter);
        this.entranceRecycler = (RecyclerView) view.findViewById(R.id.ai_filter_entrance_recycle);
        this.entranceRecycler.addItemDecoration(decoration);
        getActivity();
        this.entranceRecycler.setLayoutManager(new MyGridLayoutManager(1));
        this.libraryAdapter = new FilterItemAdapter(getActivity(), this.libraries, this.selectedEntrances, this.entranceListener);
        // checkedAll true makes each library row clickable as a whole and shows a selected icon
        // instead of a checkbox (see FilterItemAdapter mode 0).
        this.libraryAdapter.checkedAll = true;
        this.entranceRecycler.setAdapter(this.libraryAdapter);
        this.sourceNumber = (TextView) view.findViewById(R.id.ai_filter_source_number);
        // Counts the selected libraries so the label starts in sync; FilterClickListener repeats
        // the same count after each toggle. For example, three libraries with two selected formats
        // ai_count with 2.
        int count = 0;
        for (AiSearchLibrary library : (List<AiSearchLibrary>) this.libraries) {
            if (library.isSelected()) {
                count++;
            }
        }
        TextView textView = this.sourceNumber;
        String string = getActivity().getString(R.string.ai_count);
        Object[] objArr = {Integer.valueOf(count)};
        textView.setText(String.format(string, objArr));
        // On screens at least 700 dp wide, the dialog's root layout centres its content instead of
        // using the layout's own gravity.
        if (helper.getScreenWidthDp(getContext()) >= 700) {
            RelativeLayout filterDialogLayout = (RelativeLayout) view.findViewById(R.id.search_filter_dialog_layout);
            RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.search_filter_dialog_content);
            filterDialogLayout.setGravity(Gravity.CENTER);
        }
    }
}
