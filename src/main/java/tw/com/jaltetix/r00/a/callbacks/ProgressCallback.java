/*
 * After a device delete task finishes, tells the delete device dialog to send its result broadcast
 * with true, or does nothing if the dialog is gone.
 */
package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.DeviceDeleteTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.DeleteDeviceDialog;

public final class ProgressCallback implements Callback {
	private final DeviceDeleteTask holder;
	private final WeakReference<DeleteDeviceDialog> viewRef;

	public ProgressCallback(DeviceDeleteTask holder,
			DeleteDeviceDialog deleteDialog) {
		this.holder = holder;
		this.viewRef = new WeakReference<DeleteDeviceDialog>(deleteDialog);
	}

	@Override
	public final void execute() {
		if (this.viewRef.get() != null) {
			// True is sent whatever the task produced.
			this.viewRef.get().sendResultBroadcast(true);
		}
	}
}
