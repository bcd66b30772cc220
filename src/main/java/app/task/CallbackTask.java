/*
 * Checks network connectivity off the UI thread, pausing half a second when connected, then
 * notifies its listeners on the UI thread. The type given at construction picks how listeners are
 * called: types 0 and 1 treat them as AsyncCallback and call onComplete, any other type treats
 * them as ResultListener and calls onResult. The connectivity result is left in the public
 * connected field for callers to read.
 */
package app.task;

import android.os.AsyncTask;

import app.asset.task.AsyncCallback;
import app.callback.ResultListener;
import network.NetworkMonitor;

import java.util.ArrayList;

public final class CallbackTask extends AsyncTask<Void, Void, Void> {
    /**
     * True when NetworkMonitor reported a connection during doInBackground; false before the task
     * runs.
     */
    public boolean connected;
    public ArrayList listeners;
    public final int type;

    /**
     * Every type starts with an empty list, which may be replaced through the public field.
     */
    public CallbackTask(int taskType) {
        this.type = taskType;
        switch (taskType) {
            case 1:
                listeners = new ArrayList();
                return;
            case 2:
                listeners = new ArrayList();
                return;
            default:
                listeners = new ArrayList();
                return;
        }
    }

    public void addListener(AsyncCallback listener) {
        listeners.add(listener);
    }

    @Override
    public final Void doInBackground(Void... params) {
        // All three branches behave the same: record connectivity, then sleep 500 ms only when
        // connected; an interrupt just cuts the pause short.
        switch (this.type) {
            case 0:
                if (connected = NetworkMonitor.getInstance().isConnected()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            case 1:
                if (connected = NetworkMonitor.getInstance().isConnected()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                return null;
            default:
                if (connected = NetworkMonitor.getInstance().isConnected()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e22) {
                        e22.printStackTrace();
                    }
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        switch (this.type) {
            case 0:
                for (AsyncCallback listener : (ArrayList<AsyncCallback>) listeners) {
                    listener.onComplete();
                }
                return;
            case 1:
                for (AsyncCallback listener2 : (ArrayList<AsyncCallback>) listeners) {
                    listener2.onComplete();
                }
                return;
            default:
                // For these types every element is cast to ResultListener while iterating, so the
                // list must hold only that type.
                for (ResultListener listener3 : (ArrayList<ResultListener>) listeners) {
                    listener3.onResult();
                }
                return;
        }
    }
}
