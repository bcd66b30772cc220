/*
 * A PopupWindow with two layouts, chosen by constructor. The one-argument form inflates the asset
 * type menu with its epub and pdf rows, and the form taking a message inflates a sync popup. The
 * same final fields hold different views in each mode, so code that reads them must cast according
 * to mode. In sync mode the popup reads two flags from the SYNC_SETTING preferences, reflects them
 * in its checkboxes and hands itself to the listeners. Dismissing it also clears the showing state
 * of the host ReaderActivity's readingSettings.
 */
package app.melbera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.sync.ui.SyncToggleListener;
import app.listeners.ButtonClickListener;
import ui.chip.CheckedChangeHandler;

import com.ralrelix.assetreader.ReaderActivity;

import jaltetix.com.einkbox.R;

public final class ReaderPopupWindow extends PopupWindow {
    public static final int DEFAULT_MODE = 0;
    /**
     * 0 for the type menu and 1 for the sync popup; only mode 1 changes how dismiss behaves.
     */
    public final int mode;
    public final Context context;
    /**
     * Holds the pdf_check ImageView in mode 0 and the SYNC_SETTING SharedPreferences in mode 1.
     */
    public final Object stateHolder;
    public final ImageView checkIcon;
    /**
     * Holds the pdf row in mode 0 and the timer CheckBox in mode 1; likewise, epubLayout is the
     * message TextView in mode 1.
     */
    public final View pdfLayout;
    public final TextView titleText;
    public final View epubLayout;
    public ReaderPopupWindow(Context context) {
        super(context);
        mode = DEFAULT_MODE;
        this.context = context;
        final View layout = View.inflate(context, R.layout.asset_type_popupwnd, null);
        this.setContentView(layout);

        // A ColorDrawable of 0 is fully transparent; only the type menu sets it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.epubLayout = layout.findViewById(R.id.epub_layout);
        this.checkIcon = layout.findViewById(R.id.epub_check);
        this.pdfLayout = layout.findViewById(R.id.pdf_layout);
        this.stateHolder = (ImageView) layout.findViewById(R.id.pdf_check);
        this.titleText = layout.findViewById(R.id.pdf_text);
    }

    @Override
    public void dismiss() {
        switch (mode) {
            case 1:
                // Requires the context to be a ReaderActivity; the popup is already dismissed
                // before the cast that follows.
                super.dismiss();
                ((ReaderActivity) this.context).readingSettings.setActive(false);
                return;
            default:
                super.dismiss();
                break;
        }
    }

    public ReaderPopupWindow(Context context, String xmlTag) {
        super(context);
        this.mode = 1;
        this.context = context;
        View popupView = View.inflate(context, com.ralrelix.assetreader.R.layout.reader_sync_popu_layout, null);
        setContentView(popupView);
        titleText = (TextView) popupView.findViewById(com.ralrelix.assetreader.R.id.syncPopuTitle);
        epubLayout = (TextView) popupView.findViewById(com.ralrelix.assetreader.R.id.syncPopuMessage);
        checkIcon = (ImageView) popupView.findViewById(com.ralrelix.assetreader.R.id.syncImage);
        View chkboxContainer1 = popupView.findViewById(com.ralrelix.assetreader.R.id.enableSyncChkbox);
        CheckBox enableSyncChkbox = (CheckBox) chkboxContainer1;
        View chkboxContainer2 = popupView.findViewById(com.ralrelix.assetreader.R.id.syncTimerChkbox);
        pdfLayout = (CheckBox) chkboxContainer2;
        View buttonContainer = popupView.findViewById(com.ralrelix.assetreader.R.id.syncImmediateBtn);
        TextView directSyncBtn = (TextView) buttonContainer;
        TextView dialogMessageText = (TextView) epubLayout;
        dialogMessageText.setText(xmlTag);
        checkIcon.setImageDrawable(null);
        stateHolder = context.getSharedPreferences("SYNC_SETTING", Context.MODE_PRIVATE);
        SharedPreferences sharedPrefs = (SharedPreferences) stateHolder;
        boolean autoSyncEnabled = true;
        // Auto sync defaults to on and the timer to off when the keys have never been written.
        autoSyncEnabled = sharedPrefs.getBoolean("ENABLE_SYNC", autoSyncEnabled);
        sharedPrefs = (SharedPreferences) stateHolder;
        boolean syncOnTimerEnabled = false;
        syncOnTimerEnabled = sharedPrefs.getBoolean("SYNC_TIMER", syncOnTimerEnabled);
        if (syncOnTimerEnabled) {
            ((CheckBox) pdfLayout).setChecked(true);
        }
        View chkboxContainer3 = popupView.findViewById(com.ralrelix.assetreader.R.id.bottomLayout);
        LinearLayout statusLayout = (LinearLayout) chkboxContainer3;
        // With auto sync off, bottomLayout is hidden and enableSyncChkbox keeps its layout state;
        // SyncToggleListener receives that layout so it can change it later.
        if (autoSyncEnabled) {
            enableSyncChkbox.setChecked(true);
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
        }
        // Listeners are attached only after the boxes are set from preferences, so restoring the
        // saved state does not fire them.
        CompoundButton.OnCheckedChangeListener syncToggleListener = new SyncToggleListener(2, this, statusLayout);
        enableSyncChkbox.setOnCheckedChangeListener(syncToggleListener);
        CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeHandler(this, 2);
        ((CheckBox) pdfLayout).setOnCheckedChangeListener(checkListener);
        directSyncBtn.setOnClickListener(new ButtonClickListener(this, 27));
    }
}
