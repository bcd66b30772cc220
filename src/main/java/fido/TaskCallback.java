package fido;

import android.content.Intent;
import android.os.AsyncTask;

import app.asset.task.AssetAsyncTask;

import com.brivolor.dxauth.uaf.f.Fido2Constant;

import tw.com.jaltetix.storeassetract.Action;

/**
 * Runs when the relying-party server has answered a FIDO2 response sent by an AssetAsyncTask:
 * kind 0 the attestation (registration, request code 1), kind 1 the assertion (sign-in, request code 2).
 * The server's answer (the task's result) goes to the dispatcher's callback; no answer is a failure.
 */
public final class TaskCallback implements Action {
    public final BundleDispatcher dispatcher;
    public final AsyncTask task;
    public final int kind;

    public TaskCallback(BundleDispatcher dispatcher, AsyncTask task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Fido2Constant callback = dispatcher.fidoCallback;
        if (callback == null) {
            return;
        }
        int requestCode = kind == 0 ? 1 : 2;
        Object result = ((AssetAsyncTask) task).result;
        if (result == null) {
            callback.onFailed(requestCode, null, new Intent());
        } else {
            callback.onSuccess(requestCode, (String) result, new Intent());
        }
    }
}
