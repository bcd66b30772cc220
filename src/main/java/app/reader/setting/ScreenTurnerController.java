/*
 * Controls the reader's tap zones for turning pages. Four alternative overlay layouts are found in
 * the activity, one is shown according to the turner mode, and ScreenTouchListeners on their zones
 * record the last touched zone in touchAction. The mode is kept per book, falling back to a
 * reader-wide value, and every change is written back to the per-book preferences. The context
 * passed in must be an Activity that already contains these views, and visible decides whether the
 * shown overlay is drawn opaque or fully transparent.
 */
package app.reader.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import app.ui.DeferredAction;

import com.ralrelix.assetreader.R;

import java.lang.ref.WeakReference;

public final class ScreenTurnerController {
    public boolean unused;
    /**
     * Weak, so this controller does not keep the activity alive.
     */
    public final WeakReference<Context> contextRef;
    public final SharedPreferences screenPrefs;
    public final SharedPreferences userPrefs;
    public final SharedPreferences phejPrefs;

    public int turnerMode = 0; // 0=normal, 1=left, 2=right, 3=vertical
    public boolean enabled;
    public boolean visible = false;
    public int touchAction = 0; // 0=menu, 1=left zone, 2=right zone

    public final View normalLayout;
    public final View leftLayout;
    public final View rightLayout;
    public final View verticalLayout;

    public ScreenTurnerController(Context context, String bookId) {
        contextRef = new WeakReference<>(context);
        screenPrefs = context.getSharedPreferences("SCREEN_CLICK_SETTING", Activity.MODE_PRIVATE);
        userPrefs = context.getSharedPreferences("USER_EPUB_SETTING", Activity.MODE_PRIVATE);
        // A separate preferences file for each book, keyed by bookId, holds that book's turner
        // mode.
        phejPrefs = context.getSharedPreferences("PHEJ_SETTING_" + bookId, Activity.MODE_PRIVATE);
        // Initialize layouts
        Activity activity = (Activity) context;
        normalLayout = activity.findViewById(R.id.reader_screen_normal_layout);
        leftLayout = activity.findViewById(R.id.reader_screen_left_layout);
        rightLayout = activity.findViewById(R.id.reader_screen_right_layout);
        verticalLayout = activity.findViewById(R.id.reader_screen_vertical_normal_layout);

        // Set listeners
        ScreenTouchListener settingMode0 = new ScreenTouchListener(this, 0);
        // One listener per zone kind is shared by all four layouts, so whichever layout is showing
        // writes the same touchAction values.
        ScreenTouchListener settingMode1 = new ScreenTouchListener(this, 1);
        ScreenTouchListener settingMode2 = new ScreenTouchListener(this, 2);

        normalLayout.findViewById(R.id.reader_screen_control_menu).setOnTouchListener(settingMode0);
        leftLayout.findViewById(R.id.reader_screen_control_menu).setOnTouchListener(settingMode0);
        rightLayout.findViewById(R.id.reader_screen_control_menu).setOnTouchListener(settingMode0);
        verticalLayout.findViewById(R.id.reader_screen_control_menu).setOnTouchListener(settingMode0);

        // The vertical layout's up areas also get this left-zone listener, and its down areas get
        // the right-zone listener.
        normalLayout.findViewById(R.id.reader_screen_control_left).setOnTouchListener(settingMode1);
        leftLayout.findViewById(R.id.reader_screen_control_left).setOnTouchListener(settingMode1);
        rightLayout.findViewById(R.id.reader_screen_control_left).setOnTouchListener(settingMode1);
        verticalLayout.findViewById(R.id.reader_screen_control_left).setOnTouchListener(settingMode1);
        // 垂直点击
        verticalLayout.findViewById(R.id.up_area1).setOnTouchListener(settingMode1);
        verticalLayout.findViewById(R.id.up_area2).setOnTouchListener(settingMode1);

        normalLayout.findViewById(R.id.reader_screen_control_right).setOnTouchListener(settingMode2);
        leftLayout.findViewById(R.id.reader_screen_control_right).setOnTouchListener(settingMode2);
        rightLayout.findViewById(R.id.reader_screen_control_right).setOnTouchListener(settingMode2);
        verticalLayout.findViewById(R.id.reader_screen_control_right).setOnTouchListener(settingMode2);
        // 垂直点击
        verticalLayout.findViewById(R.id.down_area1).setOnTouchListener(settingMode2);
        verticalLayout.findViewById(R.id.down_area2).setOnTouchListener(settingMode2);

        int turner;
        // A per-book value wins; otherwise the reader-wide value is used, and 0 (normal) if
        // neither exists.
        if (phejPrefs.contains("turner")) {
            turner = phejPrefs.getInt("turner", 0);
        } else {
            turner = userPrefs.getInt("turner", 0);
        }
        // Because setTurnerMode saves, the book has its own entry after the first construction, so
        // later changes to the reader-wide value no longer reach it.
        setTurnerMode(turner);
    }

    /**
     * Hides all four layouts so exactly one ends up shown. Any value other than 1, 2 or 3 shows
     * the normal layout, but the raw value is still saved as given.
     */
    public void setTurnerMode(int mode) {
        turnerMode = mode;
        // Save configuration
        phejPrefs.edit().putInt("turner", turnerMode).apply();
        // Hide all layouts
        normalLayout.setVisibility(View.GONE);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        verticalLayout.setVisibility(View.GONE);
        // Show selected layout
        View turner = normalLayout;
        switch (turnerMode) {
            case 1:
                turner = leftLayout;
                break;
            case 2:
                turner = rightLayout;
                break;
            case 3:
                turner = verticalLayout;
                break;
        }
        // Made VISIBLE here; with visible false the alpha set next is 0, so the layout still
        // receives touches but draws nothing.
        turner.setVisibility(View.VISIBLE);
        // Set transparency
        turner.setAlpha(visible ? 1.0f : 0.0f);
    }

    public void scheduleRefresh(boolean refresh) {
        // With false, the overlay is hidden at once by reapplying the current mode with visible
        // off.
        if (!refresh) {
            visible = false;
            setTurnerMode(turnerMode);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the follow-up is posted 500 ms later whatever refresh is.
        new Handler().postDelayed(new DeferredAction(5, this, refresh), 500L);
    }

    /** Shows (opaque) or hides (transparent) the tap-zone overlay of the current mode. */
    public void setActive(boolean showing) {
        visible = showing;
        setTurnerMode(turnerMode);
    }
}
