/*
 * Shows a dialog of five radio choices, tagged -1 to 3, and keeps the checked one as an int in
 * selectedType. onCreate opens the USER_EPUB_SETTING preferences, and onCreateView then reads
 * BOX_DISPLAY from them, so that order is required. Each radio and its row carry the same tag and
 * share one BoxDisplayClickListener, while checkRadio marks the radio for a given int. The close
 * and OK buttons get their own BoxDisplayClickListener instances with codes 0 and 1.
 */
package app.melbera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.ralrelix.domain.AppConfig;

import jaltetix.com.einkbox.R;

public class BoxDisplayDialog extends DialogFragment {

    /*
     * Variable section
     */
    public int selectedType;
    public RadioButton defaultRadio;
    public RadioButton recentRadio;
    public RadioButton buyRadio;
    public RadioButton lendRadio;
    public RadioButton hiRadio;

    public SharedPreferences preferences;
    /**
     * Window size in pixels as passed to Window.setLayout. Both stay 0 unless set from outside,
     * and while either is 0, onResume leaves the window size alone.
     */
    public int width;
    public int height;
    /**
     * One listener, with code 2, is shared by every radio and every row; it tells them apart only
     * by the int tag set in onCreateView.
     */
    public final BoxDisplayClickListener clickListener = new BoxDisplayClickListener(this, 2);

    /*
     * Method section
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView reads this field, and it runs after onCreate, so the field is set before
        // use.
        preferences = getActivity().getSharedPreferences("USER_EPUB_SETTING", Context
                .MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_rule_menu, container, false);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Requested here, before the fragment puts this view into the dialog, because window
            // features cannot be requested after content is added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        view.findViewById(R.id.closeButton).setOnClickListener(new BoxDisplayClickListener(this, 0));
        view.findViewById(R.id.okButton).setOnClickListener(new BoxDisplayClickListener(this, 1));

        // -1 when no value was ever saved, which checks the default radio.
        int boxDisplayState = preferences.getInt("BOX_DISPLAY", -1);

        defaultRadio = view.findViewById(R.id.radio_box_display_default);
        // The tag is the type for this choice. The radio and its row hold the same value, so a tap
        // on either gives the same type.
        defaultRadio.setTag(-1);
        defaultRadio.setOnClickListener(clickListener);
        View displayDefault = view.findViewById(R.id.radio_box_display_default_item);
        displayDefault.setTag(-1);
        displayDefault.setOnClickListener(clickListener);

        recentRadio = view.findViewById(R.id.radio_box_display_recent);
        recentRadio.setTag(0);
        recentRadio.setOnClickListener(clickListener);
        View displayRecentItem = view.findViewById(R.id.radio_box_display_recent_item);
        displayRecentItem.setTag(0);
        displayRecentItem.setOnClickListener(clickListener);

        buyRadio = view.findViewById(R.id.radio_box_display_buy);
        buyRadio.setTag(1);
        buyRadio.setOnClickListener(clickListener);
        View displayBuyItem = view.findViewById(R.id.radio_box_display_buy_item);
        displayBuyItem.setTag(1);
        displayBuyItem.setOnClickListener(clickListener);

        lendRadio = view.findViewById(R.id.radio_box_display_lend);
        lendRadio.setTag(2);
        lendRadio.setOnClickListener(clickListener);
        View lendDefault = view.findViewById(R.id.radio_box_display_lend_item);
        lendDefault.setTag(2);
        lendDefault.setOnClickListener(clickListener);

        hiRadio = view.findViewById(R.id.radio_box_display_hi);
        hiRadio.setTag(3);
        hiRadio.setOnClickListener(clickListener);
        View hiDisplayItem = view.findViewById(R.id.radio_box_display_hi_item);
        hiDisplayItem.setTag(3);
        hiDisplayItem.setOnClickListener(clickListener);
        // Must come after all five radio fields are assigned above, since checkRadio reads them.
        checkRadio(boxDisplayState);

        //When AppConfig.logEnabled is false, don't show hi versin.
        if(!AppConfig.logEnabled) {
            hiDisplayItem.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // Clears the window's own background so only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Both sizes must be nonzero; with width 300 and height 0 the window keeps its current
        // size.
        if (width != 0 && height != 0) {
            window.setLayout(width, height);
        }
    }

    /**
     * Checks the radio for type (-1 for the default, 0 to 3 for the others) and records type in
     * selectedType. A type outside that range changes no radio but is still stored; for example,
     * checkRadio(7) sets selectedType to 7. It must only be called after onCreateView has assigned
     * the radios.
     */
    public final void checkRadio(int type) {
        if (type == -1) {
            defaultRadio.setChecked(true);
        } else if (type == 0) {
            recentRadio.setChecked(true);
        } else if (type == 1) {
            buyRadio.setChecked(true);
        } else if(type == 2) {
            lendRadio.setChecked(true);
        } else if(type == 3) {
            hiRadio.setChecked(true);
        }

        selectedType = type;
    }
}
