/*
 * Removes a device through the holder's client on a background thread, records success in removed,
 * and then notifies every listener on the main thread. The removeOnly flag, which the chosen
 * constructor presets to match its mode, picks the branch in doInBackground. Listeners learn the outcome only by reading removed once
 * onComplete fires.
 */
package app.sync;

import app.asset.task.AsyncCallback;

import android.os.AsyncTask;

import com.ralrelix.domain.BookEntry;

import java.util.ArrayList;
import java.util.Map;

import strings.StringDecoder;

public final class DeviceRemovalTask extends AsyncTask<Void, Void, Void> {
    // 0: remove the device and register it again, 1: remove it only
    public final int mode;
    public boolean removed;
    public BookEntry  holder;
    public String     deviceId;
    public ArrayList<AsyncCallback> listeners;
    // set by the personal page's bridge: false asks for remove-and-register-again, which mode 0 does
    public boolean removeOnly;

    public DeviceRemovalTask() {
        // Leaves holder, deviceId and listeners null, so the caller must assign them before
        // execute. A null holder is caught in the background step and leaves removed false, but
        // null listeners make onPostExecute throw.
        mode = 0;
    }

    public DeviceRemovalTask(BookEntry holder, String deviceId) {
        mode = 1;
        this.removeOnly = true;
        this.removed = false;
        this.holder = holder;
        this.deviceId = deviceId;
        // Callbacks added to this list before the task finishes are all notified.
        listeners = new ArrayList<>();
    }

    @Override
    public final Void doInBackground(Void... unused) {
        switch (removeOnly ? 1 : 0) {
            // removed becomes true only when removeDevice and addDevice both return and the
            // looked-up value equals a fixed decoded string. Any exception, or a missing or
            // different value, leaves it false.
            case 0: {
                BookEntry h = holder;
                try {
                    h.drmHelper.removeDevice(deviceId);
                    String id = h.drmInfo.id;
                    Map<String, String> params = h.drmHelper.addDevice();
                    int keySeed = com.google.android.play.core.appupdate.b_2.s();
                    String value = params.get(com.google.android.play.core.appupdate.b_2.t(5,
                            keySeed * 3 % keySeed != 0 ? StringDecoder.decode(93, "\ud860\ude14") : "wctxfdxiNaku"));
                    int extraSeed = com.google.android.play.core.appupdate.b_2.s();
                    String extraValue = params.get(com.google.android.play.core.appupdate.b_2.t(130,
                            extraSeed * 2 % extraSeed == 0 ? "pfwuii{lHdht"
                            : com.google.android.play.core.appupdate.b_2.t(126, "\ud863\udf0d")));
                    int checkSeed = com.google.android.play.core.appupdate.b_2.s();
                    if (com.google.android.play.core.appupdate.b_2.t(137,
                            checkSeed * 2 % checkSeed != 0 ? StringDecoder.decode(28, "zy&z:1`1b?05<;02m=75q)s\".$\"#|#(x\u007f|$|!#z") : ";:;")
                            .equals(value)) {
                        removed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
            // Any mode other than 0 lands here and counts a removeDevice call that returns without
            // throwing as success.
            default: {
                try {
                    holder.drmHelper.removeDevice(deviceId);
                    removed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        for (AsyncCallback listener : listeners) {
            listener.onComplete();
        }
    }
}
