/*
 * Carries JSON text to a serializer web view. Type 0 passes it to the page's parseXPaths script;
 * any other type hands it to the host activity to refresh the UI.
 */
package com.ralrelix.newepub;

import org.json.JSONObject;

public final class AnnotationTask implements Runnable {
    public final int taskType; // 0 to parse XPaths, otherwise refresh ui
    public final String jsonData;
    public final NewAnnoSerializerWebView worker;

    public AnnotationTask(NewAnnoSerializerWebView worker, String jsonData, int type) {
        this.taskType = type;
        this.worker = worker;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                // JSONObject.quote turns the text into an escaped string literal, so quotes or
                // newlines in the JSON cannot break the script call.
                String loadSerializerJS = "javascript:parseXPaths(" + JSONObject.quote(jsonData) + ");";
                worker.loadUrl(loadSerializerJS);
                break;
            }
            default: {
                this.worker.hostActivity.refreshUIBySerializer(this.jsonData);
                break;
            }
        }
    }
}
