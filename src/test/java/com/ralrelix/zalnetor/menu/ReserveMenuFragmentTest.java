package com.ralrelix.zalnetor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.zalnetor.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Second shelf, reservation menu: it shows the reserved book; its cancel row hands the tap to the
 * shelf's cancel action, its close row closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveMenuFragmentTest {

    @Test
    public void menuShowsTheReservationAndItsCancelRowActs() {
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReserveAsset reserved = new ReserveAsset();
        reserved.setTitle("Reserved book");
        reserved.setAuthor("An Author");
        reserved.setEmail("reader@example.org");
        reserved.setReserveDate(0L);
        AtomicBoolean cancelled = new AtomicBoolean();
        ReserveMenuFragment menu = ReserveMenuFragment.newInstance();
        menu.setReserveAsset(reserved);
        menu.setClickListener(v -> cancelled.set(true));

        shelf.getFragmentManager().beginTransaction().add(menu, "reserve").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = menu.getDialog();

        assertEquals("Reserved book", ((TextView) dialog.findViewById(R.id.reserve_title)).getText().toString());
        assertEquals("reader@example.org", ((TextView) dialog.findViewById(R.id.reserve_email)).getText().toString());
        dialog.findViewById(R.id.reserve_cancel_btn).performClick();
        assertTrue(cancelled.get());

        dialog.findViewById(R.id.reserveMenuCloseButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
