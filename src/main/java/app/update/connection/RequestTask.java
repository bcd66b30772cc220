/*
 * Carries one of two request steps, chosen by constructor. Mode 0 runs under the client's lock: it
 * registers a result source, attaches a completion listener, counts the request and hands its
 * payload task to enqueue. The payload is a mode 1 task, run once the service is connected. Mode 1
 * writes a Parcel by hand and sends it as a one-way transaction carrying a package name, a Bundle
 * and a callback binder. If the call fails, the result source is failed.
 */
package app.update.connection;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.appupdate.h_2;

import app.adapter.FieldElement;
import logging.Logger2;
import text.StringDecoder;

@SuppressWarnings("unused")
public final class RequestTask extends TaskRunnable {
    /**
     * Set only by the constructors, 0 or 1. It decides how target and payload are cast.
     */
    public final int mode;

    public final Object target;

    /**
     * In mode 0, added to the client's completionSources so failPending can fail it together with
     * the others. In mode 1, failed here when the transaction throws.
     */
    public final TaskCompletionSource resultSource;

    public final Object payload;

    public RequestTask(UpdateServiceClient client, TaskCompletionSource task, TaskCompletionSource task2, RequestTask task3) {
        // The source passed to super is the one enqueue fails with ServiceBindException when
        // bindService is refused.
        super(task);
        this.mode = 0;
        this.target = client;
        this.resultSource = task2;
        this.payload = task3;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                synchronized (((UpdateServiceClient) target).lock) {
                    ((UpdateServiceClient) target).completionSources.add(resultSource);
                    resultSource.getTask().addOnCompleteListener(new FieldElement(29, (UpdateServiceClient) target, resultSource));
                    // getAndIncrement returns the old value. The first request sees 0 and leaves
                    // the counter at 1; a second sees 1, logs, and leaves it at 2.
                    if (((UpdateServiceClient) target).pendingRequests.getAndIncrement() > 0) {
                        Logger2 logger = ((UpdateServiceClient) target).logger;
                        int seed = b_2.s();
                        logger.log(b_2.t(475, seed * 5 % seed != 0 ? StringDecoder.decode(5, "") : ""));
                    }
                    // enqueue runs the payload now if connected, queues it while a bind is
                    // pending, or starts a bind.
                    UpdateServiceClient.enqueue(((UpdateServiceClient) target), (TaskRunnable) payload);
                }
                return;
            default:
                TaskCompletionSource task = resultSource;
                h_2 appUpdateService = (h_2) target;
                String str = (String) payload;

                try {
                    IInterface service = appUpdateService.a.service;
                    String packageName = appUpdateService.b;
                    Bundle bundle = h_2.b(appUpdateService, str);
                    g_2 callback = new g_2(appUpdateService, task, str);
                    // Uses the BinderProxy wrapper stored by ConnectedTask, reading its descriptor
                    // and remote binder directly.
                    BinderProxy proxy = (BinderProxy) service;
                    // Request is written by hand and sent as a one-way transaction.
                    Parcel parcel = Parcel.obtain();
                    // The interface token lets the receiving side check the descriptor before
                    // reading arguments.
                    parcel.writeInterfaceToken(proxy.descriptor);
                    parcel.writeString(packageName);
                    int parcelDefault = ParcelUtils.DEFAULT_FLAGS;
                    // A 1 before the Bundle marks it as present, following the usual AIDL layout
                    // for a nullable parcelable.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    try {
                        // Transaction code 2 with no reply parcel; flag 1 is FLAG_ONEWAY, so the
                        // call returns at once and the result can only come back through the
                        // callback binder.
                        proxy.remote.transact(2, parcel, null, 1);
                    } finally {
                        // Recycled in finally so the Parcel returns to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                } catch (RemoteException exception) {
                    Object[] args = {str};
                    int seed = StringDecoder.seed();
                    h_2.e.logError(exception, StringDecoder.decode(68, seed * 2 % seed == 0 ? "" : StringDecoder.decode(113, "")), args);
                    // trySetException does nothing if the task has already completed, so a late
                    // failure cannot throw.
                    task.trySetException(new RuntimeException(exception));
                    return;
                }
        }
    }

    /**
     * Builds the mode 1 payload task: target supplies the service and package name, and str goes
     * into the Bundle and the callback.
     */
    public RequestTask(h_2 appUpdateService, TaskCompletionSource task, String str, TaskCompletionSource task2) {
        super(task);
        this.mode = 1;
        this.target = appUpdateService;
        this.payload = str;
        this.resultSource = task2;
    }
}
