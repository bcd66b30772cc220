/*
 * The personal-centre dialog fragment that shows the reading amounts of the signed-in libraries.
 * Its views are found by resource name (resolveKey gives the id of a "type/name" resource of the
 * app package, 0 when unknown); PageRecordCallback fills in the amount per vendor and the total.
 */
package app.reading;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class PersonalFragment extends DialogFragment {
    /** Last amounts shown: those of the matching vendor and of all other vendors. */
    public int matchedAmount;
    public int otherAmount;

    /** Id of the resource named "type/name" in the app package, or 0. */
    public static int resolveKey(PersonalFragment fragment, String name) {
        Activity activity = fragment.getActivity();
        if (activity == null || name == null) {
            return 0;
        }
        return activity.getResources().getIdentifier(name, null, activity.getPackageName());
    }

    /** Shows the string resource textId in the text view viewId. */
    public static void applyValue(PersonalFragment fragment, int viewId, int textId) {
        TextView view = findText(fragment, viewId);
        if (view != null && textId != 0) {
            view.setText(textId);
        }
    }

    /** Shows an amount in the text view whose id resource is named by key. */
    public static void showAmount(PersonalFragment fragment, String key, int amount) {
        TextView view = findText(fragment, resolveKey(fragment, key));
        if (view != null) {
            view.setText(String.valueOf(amount));
        }
    }

    /** Keeps both amounts and shows their sum. */
    public static void showTotals(PersonalFragment fragment, int matched, int other) {
        fragment.matchedAmount = matched;
        fragment.otherAmount = other;
        TextView view = findText(fragment, R.id.personal_reading_total);
        if (view != null) {
            view.setText(String.valueOf(matched + other));
        }
    }

    private static TextView findText(PersonalFragment fragment, int viewId) {
        View root = fragment.getView();
        if (root == null || viewId == 0) {
            return null;
        }
        View view = root.findViewById(viewId);
        return view instanceof TextView ? (TextView) view : null;
    }
}
