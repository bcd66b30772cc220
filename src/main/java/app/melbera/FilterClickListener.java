/*
 * Handles taps in FilterDialog. Code 0 closes the dialog, and any other code toggles one filter
 * flag in the FILTER_TYPE preferences, then refreshes the host ZalneTorBase activity and the
 * option list. The tapped view's tag is an index into the adapter's FilterType list, and that
 * item's id is the preference key.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.FilterType;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {

    /*
     * Variable section
     */
    public final int type;
    public final FilterDialog dialog;

    /*
     * Method section
     */
    public FilterClickListener(FilterDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // The tag must be an Integer, or this cast throws.
                int pos = (int) v.getTag();
                FilterDialog theDialog = dialog;
                SharedPreferences pref = theDialog.getActivity().getSharedPreferences("FILTER_TYPE",
                        Context.MODE_PRIVATE);

                if (pref != null) {
                    // Save the option into SharedPreferences
                    String itemId = ((ArrayList<FilterType>) theDialog.adapter.defaultValue
                            ).get(pos).id;
                    // Flips the stored flag. An id that was never saved reads as false, so the
                    // first tap stores true.
                    boolean isChecked = pref.getBoolean(itemId, false);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(itemId, !isChecked);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // loadFilters below already sees the new value.
                    editor.apply();
                }

                // Filters are reloaded before the list refresh so that the refresh uses the
                // toggled value. The host activity must be a ZalneTorBase, or the cast throws.
                ZalneTorBase activity = (ZalneTorBase) theDialog.getActivity();
                activity.filterHelper.loadFilters();
                activity.refreshCurrentList();
                activity.filterIcon.setSelected(activity.filterHelper.isAnyFilterSelected());

                // Rebinds the option rows after the change.
                theDialog.adapter.notifyDataSetChanged();
                break;
        }
    }
}
