package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Device;
import com.ralrelix.vo.DeviceVO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Signing in to a library that has reached its device limit: the dialog listing the account's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDeviceDialogTest {

    private static Device device(String id, String name) {
        Device d = new Device();
        d.setId(id);
        d.setName(name);
        d.setJoin_time("1700000000");
        return d;
    }

    @Test
    public void listsTheDevicesAndClosingReportsNothingRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteDeviceDialog dialog = DeleteDeviceDialog.newInstance();
        dialog.asset = new BookState();
        dialog.asset.title = "City Library";
        dialog.deviceInfo = new DeviceVO();
        dialog.deviceInfo.setLimit("2");
        dialog.deviceInfo.setDevices(Arrays.asList(device("d1", "Phone"), device("d2", "Tablet")));
        dialog.show(activity.getFragmentManager(), "devices");
        activity.getFragmentManager().executePendingTransactions();

        TextView message = dialog.getView().findViewById(R.id.alertMsg);
        assertEquals("City Library allows at most 2 devices. Remove a device to use this one.", message.getText().toString());
        ListView devices = dialog.getView().findViewById(R.id.devicesLV);
        assertEquals(2, devices.getAdapter().getCount());
        TextView second = devices.getAdapter().getView(1, null, devices).findViewById(R.id.deviceNameTV);
        assertEquals("Tablet", second.getText().toString());

        dialog.getView().findViewById(R.id.closeBtn).performClick();
        ShadowLooper.idleMainLooper();
        // the result goes out as a broadcast whose action and extra key are hidden strings
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertTrue(result.getExtras().containsKey(""));
        assertFalse(result.getBooleanExtra("", true));
        assertFalse(dialog.isAdded());
    }
}
