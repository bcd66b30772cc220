package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update.connection.CallbackStub;

import logging.Logger2;

/**
 * The app's copy of Play's request callback (under this library package name): the binder the
 * service answers a request of packageName d on; the answer completes task b.
 */
public final class g_2 extends CallbackStub {
    public final Logger2 a;
    public final TaskCompletionSource b;
    public final h_2 c;
    public final String d;
    public final h_2 e;

    public g_2(h_2 service, TaskCompletionSource task, String packageName) {
        this.a = h_2.e;
        this.b = task;
        this.c = service;
        this.d = packageName;
        this.e = service;
    }
}
