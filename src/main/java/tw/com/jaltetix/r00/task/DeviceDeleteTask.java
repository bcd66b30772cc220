package tw.com.jaltetix.r00.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DRMHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tw.com.jaltetix.storeassetract.Callback;

/**
 * Removes one of the account's devices from the library's DRM domain (the device-limit dialog's remove button),
 * showing a progress dialog meanwhile; the callbacks run once the device is removed.
 */
public final class DeviceDeleteTask extends AsyncTask<Void, Void, Boolean> {
    public final List<Callback> callbacks = new ArrayList<>();
    private final BookState asset;
    private final String deviceId;
    private final WeakReference<Activity> activityRef;
    private ProgressDialog progressDialog;

    public DeviceDeleteTask(BookState asset, String deviceId, Activity activity) {
        this.asset = asset;
        this.deviceId = deviceId;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onPreExecute() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            progressDialog = ProgressDialog.show(activity, null, null, true, false);
        }
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        try {
            ((DRMHelper) asset.drmHelper).removeDevice(deviceId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean removed) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (removed) {
            for (Callback callback : callbacks) {
                callback.execute();
            }
        }
    }
}
