package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

import java.util.Map;

/**
 * The app's copy of Play's update info (under this library package name) as the request callback
 * builds it from the service's answer: the package, two codes, two sizes, four intents and the
 * sets of failed conditions by kind.
 */
public final class a_2 {
    public final String a;
    public final int b;
    public final int c;
    public final long d;
    public final long e;
    public final PendingIntent f;
    public final PendingIntent g;
    public final PendingIntent h;
    public final PendingIntent i;
    public final Map j;

    public a_2(String packageName, int first, int second, long bytes, long storageSize, PendingIntent firstIntent,
            PendingIntent secondIntent, PendingIntent thirdIntent, PendingIntent fourthIntent, Map conditions) {
        this.a = packageName;
        this.b = first;
        this.c = second;
        this.d = bytes;
        this.e = storageSize;
        this.f = firstIntent;
        this.g = secondIntent;
        this.h = thirdIntent;
        this.i = fourthIntent;
        this.j = conditions;
    }
}
