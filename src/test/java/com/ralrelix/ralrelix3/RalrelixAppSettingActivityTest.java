package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** The app settings screen lists the launchable apps, each with a switch that is saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class RalrelixAppSettingActivityTest {

    @Before
    public void installApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : new String[] {"org.example.notes", "org.example.mail"}) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    private static RalrelixAppSettingActivity open() {
        ActivityController<RalrelixAppSettingActivity> controller =
                Robolectric.buildActivity(RalrelixAppSettingActivity.class).setup();
        // the app list is loaded by an AsyncTaskLoader; wait for it to be delivered on the main thread
        for (int i = 0; i < 200 && controller.get().adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static CheckBox rowCheckBox(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.asset_checkbox);
    }

    @Test
    public void eachAppSwitchIsSavedAndShownAgain() {
        RalrelixAppSettingActivity activity = open();
        RecyclerView list = activity.findViewById(2131362799);
        assertEquals(2, list.getAdapter().getItemCount());
        Switch all = activity.findViewById(2131362800);
        assertTrue(all.isChecked()); // nothing saved yet: every app is on

        CheckBox first = rowCheckBox(list, 0);
        assertEquals("org.example.mail", ((app.zalnetor.AppInfoItem) activity.adapter.items.get(0)).label);
        first.performClick();
        SharedPreferences prefs = (SharedPreferences) activity.adapter.clickOrPrefs;
        assertFalse(prefs.getBoolean("org.example.mail", true));
        assertFalse(all.isChecked());

        // opened again, the screen shows what was saved
        RalrelixAppSettingActivity again = open();
        RecyclerView list2 = again.findViewById(2131362799);
        assertFalse(rowCheckBox(list2, 0).isChecked());
        assertTrue(rowCheckBox(list2, 1).isChecked());
        assertFalse(((Switch) again.findViewById(2131362800)).isChecked());
    }

    @Test
    public void theAllSwitchSetsEveryApp() {
        RalrelixAppSettingActivity activity = open();
        Switch all = activity.findViewById(2131362800);
        all.performClick(); // on -> off for every app
        SharedPreferences prefs = (SharedPreferences) activity.adapter.clickOrPrefs;
        assertFalse(prefs.getBoolean("org.example.mail", true));
        assertFalse(prefs.getBoolean("org.example.notes", true));
        assertFalse(rowCheckBox((RecyclerView) activity.findViewById(2131362799), 1).isChecked());
        all.performClick();
        assertTrue(prefs.getBoolean("org.example.notes", false));
    }

    @Test
    public void appsTheSystemMarksAreLeftOffTheList() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "org.example.notes", 1);
        RalrelixAppSettingActivity activity = open();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("org.example.mail", ((app.zalnetor.AppInfoItem) activity.adapter.items.get(0)).appInfo.packageName);
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        RalrelixAppSettingActivity activity = open();
        activity.findViewById(2131362807).performClick();
        assertTrue(activity.isFinishing());
    }
}
