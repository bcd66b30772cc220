package app.zalnetor;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import com.ralrelix.ralrelix3.PelteToActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The shelf on a phone of 360 x 740 dp, walked by touch from the start: each control it shows is on the screen and takes a touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    @Test
    public void theShelfsControlsAndABooksMenuAreOnThePhoneScreenAndTakeATouch() {
        ShelfTabsTest.account();
        ShelfTabsTest.book("W-1", "Walk book", "buy", com.ralrelix.domain.LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        Window window = shelf.getWindow();

        // the first screen: tabs, title bar and book types
        reachEach(window, window.getDecorView());

        // the bought books: the book's row, and its menu, which stops at the hidden schema SQL of AssetDao (README)
        tap(window, shelf.findViewById(jaltetix.com.einkbox.R.id.boxTypeBtnBuy));
        assertEquals(1, shelf.boxType);
        View row = shelf.boxRecyclerView.getChildAt(0);
        reachEach(window, row);
        assertThrows(org.sqlite.database.sqlite.SQLiteException.class, () -> tap(window, row.findViewById(jaltetix.com.einkbox.R.id.box_item_more)));
        assertEquals("Walk book", shelf.assetMenu.asset.getTitle());

        // the sort and filter dialogs of the title bar, then its settings menu
        walkInto(shelf, jaltetix.com.einkbox.R.id.btn_box_sort_btn, "BoxSortDialog");
        walkInto(shelf, jaltetix.com.einkbox.R.id.btn_box_filter, null);
        tap(window, ((ViewGroup) shelf.findViewById(jaltetix.com.einkbox.R.id.btn_box_display_type)).getChildAt(3));
        View settings = shelf.findViewById(jaltetix.com.einkbox.R.id.asset_box_setting_menu);
        reachEach(window, settings);
        // a touch beside the menu's list closes it
        long now = SystemClock.uptimeMillis();
        float x = 8, y = window.getDecorView().getHeight() - 8;
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, settings.getVisibility());
    }

    /** A touch on the shelf's control opens a dialog (the newest fragment, or the one under tag): each of its controls is reached, then it closes. */
    static void walkInto(PelteToActivity shelf, int id, String tag) {
        tap(shelf.getWindow(), shelf.findViewById(id));
        java.util.List<androidx.fragment.app.Fragment> shown = shelf.getSupportFragmentManager().getFragments();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) (tag != null
                ? shelf.getSupportFragmentManager().findFragmentByTag(tag) : shown.get(shown.size() - 1));
        // the shelf stays started, not resumed (its onResume stops on a hidden action, README), so the dialog's own
        // onResume, which sizes its window, runs here
        dialog.onResume();
        ShadowLooper.idleMainLooper();
        Window window = dialog.getDialog().getWindow();
        reachEach(window, window.getDecorView());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Every visible control under root: not 0 px, on the screen once scrolled to, and reached by a touch. */
    static void reachEach(Window window, View root) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        assertTrue(controls.size() > 0);
        for (View control : controls) {
            press(window, control);
            long now = SystemClock.uptimeMillis();
            window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            ShadowLooper.idleMainLooper();
        }
    }

    static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.isClickable()) controls.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
    }

    /** A touch down and up on the control: its click runs. */
    static void tap(Window window, View control) {
        float[] at = press(window, control);
        long now = SystemClock.uptimeMillis();
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
    }

    static float[] press(Window window, View control) {
        String name = name(control);
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View screen = window.getDecorView();
        android.util.DisplayMetrics display = control.getResources().getDisplayMetrics();
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= display.widthPixels && at[1] + control.getHeight() <= display.heightPixels);
        control.getLocationInWindow(at);
        // its middle first, then the other points of a 3 x 3 grid over it
        for (int i = 0; i < 9; i++) {
            float x = at[0] + control.getWidth() * (1 + 2 * ((i + 4) % 9 % 3)) / 6f, y = at[1] + control.getHeight() * (1 + 2 * ((i + 4) % 9 / 3)) / 6f;
            long now = SystemClock.uptimeMillis();
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            if (control.isPressed()) return new float[]{x, y};
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError(name + " is not reached by a touch");
    }

    static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id;
    }
}
