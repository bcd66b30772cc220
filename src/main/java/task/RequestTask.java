package task;

import android.os.AsyncTask;

import fido.uaf.client.UafRequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import tw.com.jaltetix.storeassetract.Action;

/**
 * Fetches from the relying-party server the FIDO2 options for a request (mode 0 sign-in, mode 1
 * registration) into params; failed tells the listeners (run on the UI thread) that no options came.
 */
public final class RequestTask extends AsyncTask {
    public final String payload;
    public final int mode;
    public final ArrayList listeners = new ArrayList();
    public HashMap params = new HashMap();
    public boolean failed;

    public RequestTask(String payload, int mode) {
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        try {
            params = UafRequestHelper.requestOptions(UafRequestHelper.serverUrl, payload, mode == 1);
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object value) {
        for (Action action : (ArrayList<Action>) listeners) {
            action.run();
        }
    }
}
