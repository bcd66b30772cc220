/*
 * Dialog that lists the devices in a DeviceVO and shows the asset's title and the device limit in
 * its message. The user can remove one device at a time through a DeviceDeleteTask that carries a
 * ProgressCallback. asset and deviceInfo must be set before the view is created, and setSize must
 * be called before resume, because onCreateView and onResume read them. sendResultBroadcast logs
 * the result to Crashlytics, sends a broadcast carrying it as a boolean extra, and dismisses the
 * dialog; the close button calls it with false.
 */
package tw.com.jaltetix.storeassetract;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Device;
import com.ralrelix.vo.DeviceVO;
import com.radaee.util.c_2;
import tw.com.jaltetix.r00.task.DeviceDeleteTask;
import tw.com.jaltetix.r00.a.callbacks.ProgressCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DeleteDeviceDialog extends DialogFragment {
    private View rootView;
    /**
     * Both fields are package-visible and are read without null checks in onCreateView, so they
     * must be assigned before the dialog is shown.
     */
    BookState asset;
    DeviceVO deviceInfo;
    private int width;
    private int height;
    private FirebaseCrashlytics crashlytics;

    public DeleteDeviceDialog() {
    }

    public static DeleteDeviceDialog newInstance() {
        return new DeleteDeviceDialog();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sendResultBroadcast uses this instance, so it depends on onCreate having run.
        this.crashlytics = FirebaseCrashlytics.getInstance();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.delete_device_fragment, container, false);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before the window's content
        // is set, which is why the call sits in onCreateView.
        this.getDialog().getWindow().requestFeature(1);
        // Taps outside the dialog don't close it. It closes through the close button or a result
        // broadcast.
        this.getDialog().setCanceledOnTouchOutside(false);
        ImageButton closeBtn = this.rootView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new CloseClickListener(this));

        String limit = this.deviceInfo.getLimit();
        TextView alertMsg = this.rootView.findViewById(R.id.alertMsg);
        alertMsg.setText(this.getActivity().getString(R.string.device_checking_page_message, this.asset.title, limit));

        ListView devicesListView = this.rootView.findViewById(R.id.devicesLV);
        devicesListView.setAdapter(new DeleteDeviceDialog.DeviceAdapter());

        return this.rootView;
    }

    public void onResume() {
        super.onResume();
        Window window = this.getDialog().getWindow();
        // Width and height stay 0 unless setSize was called before the dialog resumed.
        window.setLayout(this.width, this.height);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void sendResultBroadcast(boolean succeed) {
        // The log line is a fixed string followed by the result value.
        FirebaseCrashlytics crashlytics = this.crashlytics;
        StringBuilder builder = new StringBuilder();
        int seed = FirebaseInstanceId$1.subSequence();
        crashlytics.log(builder.append(FirebaseInstanceId$1.subSequence(27,
                seed * 5 % seed != 0
                ? FirebaseInstanceId$1.subSequence(117, "") : ""))
                .append(succeed).toString());

        int actionSeed = FirebaseInstanceId$1.subSequence();
        // The action and the extra's key are fixed strings, and receivers must match both to read
        // the result.
        Intent intent = new Intent(FirebaseInstanceId$1.subSequence(-41,
                actionSeed * 2 % actionSeed == 0 ? "" : c_2.a("", 18)));
        Bundle bundle = new Bundle();
        int keySeed = FirebaseInstanceId$1.subSequence();
        bundle.putBoolean(FirebaseInstanceId$1.subSequence(473,
                keySeed * 4 % keySeed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(47, "")), succeed);
        intent.putExtras(bundle);
        this.getActivity().sendBroadcast(intent);
        this.dismiss();
    }

    final class DeviceAdapter extends BaseAdapter {
        private SimpleDateFormat dateFormat;

        public DeviceAdapter() {
            int seed = FirebaseInstanceId$1.subSequence();
            // One formatter is built per adapter and reused for every row's join time.
            this.dateFormat = new SimpleDateFormat(FirebaseInstanceId$1.subSequence(1127,
                    seed * 2 % seed != 0 ? c_2.a("", 21) : ""));
        }

        public final int getCount() {
            // With no deviceInfo the list shows zero rows.
            return (DeleteDeviceDialog.this.deviceInfo != null) ? DeleteDeviceDialog.this.deviceInfo.getDevices().size() : 0;
        }

        public final Object getItem(int position) {
            return DeleteDeviceDialog.this.deviceInfo != null ? (Device)DeleteDeviceDialog.this.deviceInfo.getDevices().get(position) : null;
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its child views are cached
            // in a holder stored as the tag, so later binds skip findViewById.
            if (convertView == null) {
                holder = new DeviceViewHolder();
                convertView = View.inflate(DeleteDeviceDialog.this.getActivity(), R.layout.delete_device_item, null);
                holder.nameView = convertView.findViewById(R.id.deviceNameTV);
                holder.joinTimeView = convertView.findViewById(R.id.deviceJoinTimeTV);
                holder.removeButton = convertView.findViewById(R.id.removeDeviceIB);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder)convertView.getTag();
            }

            final Device device = (Device)this.getItem(position);
            holder.nameView.setText(device.getName());
            // The join time is taken as seconds since the epoch and scaled to milliseconds; 1,000
            // becomes 1,000,000 ms.
            Date joinTime = new Date(Long.valueOf(device.getJoin_time()) * 1000L);
            holder.joinTimeView.setText(this.dateFormat.format(joinTime));
            // The listener is set again on every bind because recycled rows must act on the device
            // now at this position, which the closure captures.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    DeviceDeleteTask task = new DeviceDeleteTask(DeleteDeviceDialog.this.asset, device.getId(), DeleteDeviceDialog.this.getActivity());
                    ProgressCallback callback = new ProgressCallback(task, DeleteDeviceDialog.this);
                    // The callback is registered before execute, so it is in place before the task
                    // starts.
                    task.callbacks.add(callback);
                    task.execute(new Void[0]);
                }
            });
            return convertView;
        }

        final class DeviceViewHolder {
            TextView nameView;
            TextView joinTimeView;
            ImageButton removeButton;
        }
    }
}
