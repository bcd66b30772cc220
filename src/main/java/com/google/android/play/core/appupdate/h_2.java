package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.update.connection.UpdateConstants;
import app.update.connection.UpdateServiceClient;

import logging.Logger2;

/**
 * The app's copy of Play's update service (under this library package name): holds the
 * service client, the package asking and its storage helper, and reads the service's answers.
 */
public final class h_2 {
    /** The service's logger. */
    public static final Logger2 e = UpdateConstants.log;
    /** The intent the client binds with; its action and package are hidden strings, not known here. */
    public static final Intent f = new Intent();

    public final UpdateServiceClient a;
    public final String b;
    public final i_2 d;

    public h_2(Context context) {
        this.b = context.getPackageName();
        this.d = new i_2(context);
        this.a = new UpdateServiceClient(context.getApplicationContext(), e);
    }

    /** The error code in the service's answer (-2 when it holds none); its key is hidden. */
    public static int a(Bundle bundle) {
        return bundle.getInt("", -2);
    }

    /** The bundle sent with a request for packageName; the keys it carries are hidden, so it goes empty. */
    public static Bundle b(h_2 service, String packageName) {
        return new Bundle();
    }
}
