/*
 * Runs one of two network jobs, chosen by which constructor built the task. Mode 0 posts a book
 * code and a list of owner codes to a copies endpoint, keeps the parsed AiBookCopiesResponse in
 * result, and then notifies the callbacks in extra, but only if the activity is still alive. Mode
 * 1 posts a usage log for the asset code, built from the constructor strings, and parses the reply
 * without storing it or notifying anyone. Fields hold different types per mode, so each branch
 * casts them back to what its constructor stored.
 */
package app.task;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import app.asset.task.AsyncCallback;
import app.common.StringUtils;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import network.NetworkMonitor;
import app.util2.ReaderUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.vo.AiBookCopiesResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AssetTask extends AsyncTask<Void, Void, Void> {
    /**
     * In mode 1 it is the last segment of the log URL. In mode 0 it is a value in the request
     * body.
     */
    public final String code;
    /**
     * In mode 0 the activity is held weakly so the task does not keep it alive. If it has been
     * collected, the callbacks are skipped.
     */
    public final Object target; // WeakReference<FragmentActivity> or String userId
    public final Serializable extra; // ArrayList<AsyncCallback> or String unit
    public Object result; // AiBookCopiesResponse or String bookType
    public final Object payload; // List or String logType
    public final int mode;

    /**
     * extra starts empty for callers to add callbacks to. owners must be a non-null list of
     * strings, because mode 0 casts it and calls isEmpty on it.
     */
    public AssetTask(FragmentActivity fragment, String code, List owners) {
        super();
        mode = 0;
        extra = new ArrayList<AsyncCallback>();
        this.code = code;
        target = new WeakReference<FragmentActivity>(fragment);
        payload = owners;
    }

    /**
     * Mode 1 form: the four log strings are parked in target, extra, result and payload, and
     * doInBackground reads them back.
     */
    public AssetTask(String code, String userId, String unit, String bookType, String logType) {
        super();
        mode = 1;
        this.code = code;
        target = userId;
        extra = unit;
        result = bookType;
        payload = logType;
    }

    private void prepare() {

    }

    /**
     * Mode 0 skips the superclass call. Mode 1 passes it on.
     */
    public void onPreExecute() {
        switch (mode) {
            case 0:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 1: {
                // This local map shadows the field, so the field value is reached through
                // this.payload.
                Map<String, Object> payload = new LinkedHashMap<String, Object>();
                payload.put("userId", (String) target);
                payload.put("unit", (String) extra);
                payload.put("bookType", (String) result);
                payload.put("logType", (String) this.payload);

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                gsonBuilder.serializeSpecialFloatingPointValues();
                String json = gsonBuilder.create().toJson(payload);

                BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);

                try {
                    // The reply is parsed only on status 200, then handed to StringUtils.describe.
                    // Nothing is stored, and failures are only printed.
                    InputStream in = request.executeWithContent(ApiConfig.baseUrl + "/ralrelix/v3/log/asset/" + code, json);

                    InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                    if (request.statusCode == 200) {
                        Gson gson = new Gson();
                        AppUtils response = gson.fromJson(reader, AppUtils.class);
                        StringUtils.describe(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 0: {
                AiBookCopiesResponse aiBookCopiesResponse = null;
                if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                    // An empty owner list skips the request entirely, leaving result null.
                    List<String> ownerCodes = (List) payload;
                    if (!ownerCodes.isEmpty()) {

                        // This local map shadows the field of the same name.
                        Map<String, Object> payload = new LinkedHashMap<String, Object>();
                        payload.put("", code);
                        payload.put("owner_code", ownerCodes);
                        payload.put("version", "3");
                        payload.put("limit", 200);

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                        gsonBuilder.serializeSpecialFloatingPointValues();
                        String json = gsonBuilder.create().toJson(payload);

                        BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);

                        try {
                            request.addHeader("accept", "application/json");
                            request.addHeader("Content-Type", "application/json");
                            request.addHeader("ralrelix-search-key", "");
                            String baseUrl = ApiConfig.baseUrl;
                            request.addHeader("Accept-Language", AppConfig.appName);
                            String copiesUrl = "https://service.ebook.example/doserver/book/copies";
                            InputStream in = request.executeWithContent(copiesUrl, json);

                            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                            // Only a 200 reply is parsed. Otherwise aiBookCopiesResponse stays
                            // null.
                            if (request.statusCode == 200) {
                                Gson gson = new Gson();
                                aiBookCopiesResponse = gson.fromJson(reader, AiBookCopiesResponse.class);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Assigned whether or not the call worked, so a null result after
                        // completion means failure or no data.
                        result = aiBookCopiesResponse;
                    }
                }
                break;
            }
        }
        return null;
    }


    /**
     * Mode 1 has nothing to deliver. Mode 0 runs its callbacks, which can then read result, only
     * while the activity is reachable and not finishing.
     */
    public void onPostExecute(Void result) {
        switch (mode) {
            case 1:
                super.onPostExecute(result);
                break;
            default:
                super.onPostExecute(result);
                WeakReference WeakReference = (WeakReference) target;
                if (WeakReference.get() != null && !((Activity) WeakReference.get()).isFinishing()) {
                    ArrayList<AsyncCallback> arrayList = (ArrayList<AsyncCallback>) extra;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).onComplete();
                    }
                }
                break;
        }
    }
}
