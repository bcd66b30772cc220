package app.assettags;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app info dialog's buttons. Its layout here holds none of the dialog's views, so the dialog's own boxes are
 * given to it as its onCreateView would find them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoDialogFragmentTest {
    @Test
    public void resetClearsTheBoxes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoDialogFragment info = new AppInfoDialogFragment();
        info.wifiOnlyBox = new CheckBox(activity);
        info.enabledBox = new CheckBox(activity);
        info.notifyBox = new CheckBox(activity);
        for (CheckBox box : new CheckBox[]{info.wifiOnlyBox, info.enabledBox, info.notifyBox}) {
            box.setChecked(true);
        }
        TextView reset = new TextView(activity);
        reset.setOnClickListener(new TagActionClickListener(info, 6));
        reset.performClick();
        assertFalse(info.wifiOnlyBox.isChecked());
        assertFalse(info.enabledBox.isChecked());
        assertFalse(info.notifyBox.isChecked());
    }
}
