/*
 * Runs one of twenty-one single-target actions chosen by taskType, most of them releasing,
 * cleaning up or notifying. Counters are decremented and then released or flagged on reaching or
 * passing zero, surfaces and drm references are released, and an Activity is recreated, with a
 * reflective path below API 28. App locales are synchronised once on API 33 and later, and emoji
 * metadata is built and handed to a helper. Three private helpers hold the lock wait, the Lottie
 * listener notification and the shared countdown. Each run reads only target and taskType, so an
 * instance can be posted to a Handler or executor and run there.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.view.Surface;

import androidx.media3.session.L1_2;
import androidx.media3.session.d1_2;
import androidx.media3.session.g0_2;
import androidx.media3.session.h0_2;

import app.activity.ActivityRecreateHelper;
import app.activity.RecreateCallbacks;
import app.analytics.AnalyticsCollector;
import app.analytics.EventAction;
import app.analytics.EventTime;
import app.async.TaskRunnable;
import app.audio.AudioOutput;
import app.audio.PlaybackTracker;
import app.collection.CompactSet;
import app.collection.CompactSetIterator;
import app.drm.DrmSessionHandle;
import app.drm.SessionCallback;
import app.drm.SessionReference;
import app.emojidata.MetadataRepository;
import app.exec.TaskQueue;
import app.font.FontResult;
import app.fontprovider.FontProviderHelper;
import app.logging.IoUtils;
import app.logging.Logger;
import app.player.ComponentListener;
import app.sync.SharedCountdown;
import app.typeface.TypefaceFactory;
import app.util.AppHelper;
import app.video.SurfaceOwner;
import app.work.DeferredTask;
import app.work.TaskStep;

import com.google.firebase.installations.FirebaseInstallations;
import com.ralrelix.domain.AppUtils;

import compat.LocaleListImpl;
import compat.LocaleListWrapper;
import compat.TraceCompatKt;
import compat.TraceSection;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch; any value outside 0 to 19 takes the default, which enqueues a TaskStep
     * on a DeferredTask.
     */
    public final int taskType;
    /**
     * Cast to whatever type the chosen branch expects; a mismatch fails only when run executes.
     */
    public final Object target;

    public ActionRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Entering and leaving the block waits until no other thread holds the monitor of d1_2's a;
     * nothing is read or written.
     */
    private void awaitLock() {
        synchronized (((d1_2) target).a) {
        }
    }

    /**
     * Delivers the stored result: a value goes to every success listener, otherwise the throwable
     * goes to every failure listener, and a warning is logged when no failure listener exists.
     * Nothing happens when no result is stored.
     */
    private void notifyResult() {
        com.airbnb.lottie.F_2 owner = (com.airbnb.lottie.F_2) target;
        com.airbnb.lottie.D_2 result = owner.d;
        if (result != null) {
            Object value = result.a;
            if (value != null) {
                synchronized (owner) {
                    // Iterating a copy lets a listener add or remove listeners while being called
                    // without disturbing the loop.
                    for (com.airbnb.lottie.B_2 listener : new ArrayList<>(owner.a)) {
                        listener.a(value);
                    }
                }
            } else {
                Throwable throwable = result.b;
                synchronized (owner) {
                    ArrayList listeners = new ArrayList<>(owner.b);
                    if (listeners.isEmpty()) {
                        Logger.warning("Lottie encountered an error but no failure listener was added:", throwable);
                    } else {
                        for (com.airbnb.lottie.B_2 listener : (ArrayList<com.airbnb.lottie.B_2>) listeners) {
                            listener.a(throwable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts one completion unless released: reaching exactly zero calls finish, while dropping
     * below zero stores an IllegalStateException as pendingError. For example pendingCount 1
     * becomes 0 and finishes, and one more call makes it -1 and stores the error.
     */
    private void decrementCount() {
        SharedCountdown owner = (SharedCountdown) target;
        Object lock;
        lock = owner.lock;
        synchronized (lock) {
            if (!owner.released) {
                long remaining = owner.pendingCount -= 1L;
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        IllegalStateException error = new IllegalStateException();
                        // Entering owner.lock again is allowed because Java monitors are reentrant
                        // and this thread already holds it.
                        synchronized (owner.lock) {
                            owner.pendingError = error;
                        }
                    } else {
                        owner.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        CompactSet cache;
        CompactSetIterator iterator;
        // Set only in branch 6, from the first live delegate that has a context.
        Object localeService = null;
        switch (this.taskType) {
            case 0: {
                UsageCounter owner = (UsageCounter) target;
                // Decrement first, then check: count 1 drops to 0 and releases the target, while
                // count 0 drops to -1 and throws with "-1", leaving count at -1.
                int remaining = owner.count - 1;
                owner.count = remaining;
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw new IllegalStateException(String.valueOf(owner.count));
                    }
                    owner.releaseTarget.release();
                }
                return;
            }
            case 1: {
                SurfaceOwner owner = (SurfaceOwner) target;
                Surface surface = owner.surface;
                // Players are switched to a null output only when a Surface exists, and always
                // before the texture and surface are released.
                if (surface != null) {
                    for (ComponentListener listener : owner.listeners) {
                        listener.player.setOutputSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = owner.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared so that a second run finds nothing left to release.
                owner.surfaceTexture = null;
                owner.surface = null;
                return;
            }
            case 2: {
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 plain recreate is used; below that the reflective path is tried,
                    // and on API 26 and 27 it also needs the relaunch method.
                    if (sdkInt >= 28) {
                        Class activityClass = ActivityRecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class activityClass = ActivityRecreateHelper.activityThreadClass;
                        int needsFallback = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                        Method method = ActivityRecreateHelper.requestRelaunchMethod;
                        l1:
                        {
                            // Falls to the plain recreate at the end unless the relaunch method is
                            // present where needed and at least one stop method was found.
                            if ((needsFallback == 0 || method != null) && (ActivityRecreateHelper.primaryStopMethod != null || ActivityRecreateHelper.fallbackStopMethod != null)) {
                                l2:
                                {
                                    final RecreateCallbacks callbacks;
                                    final Application application;
                                    final Object key1;
                                    final Object key2;
                                    Throwable failure;
                                    try {
                                        // A null token or thread value also drops to the plain
                                        // recreate at the end.
                                        key1 = ActivityRecreateHelper.tokenField.get(activity);
                                        if (key1 == null) {
                                            break l1;
                                        }
                                        key2 = ActivityRecreateHelper.threadField.get(activity);
                                        if (key2 == null) {
                                            break l1;
                                        }
                                        application = activity.getApplication();
                                        callbacks = new RecreateCallbacks(activity);
                                        // The callbacks are registered before any recreate and are
                                        // unregistered by the type-4 TaskRunnable posted on both
                                        // the success and failure paths.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                    } catch (Throwable ex) {
                                        failure = ex;
                                        break l2;
                                    }
                                    Handler handler = ActivityRecreateHelper.mainHandler;
                                    try {
                                        // The type-3 TaskRunnable with the callbacks and token is
                                        // posted before the activity is recreated.
                                        handler.post(new TaskRunnable(3, callbacks, key1));
                                        l3:
                                        {
                                            Throwable ex;
                                            l4:
                                            {
                                                Integer zero;
                                                Boolean falseValue;
                                                try {
                                                    if (sdkInt != 26 && sdkInt != 27) {
                                                        activity.recreate();
                                                        break l3;
                                                    }
                                                    zero = 0;
                                                    falseValue = Boolean.FALSE;
                                                } catch (Throwable ex2) {
                                                    ex = ex2;
                                                    break l4;
                                                }
                                                try {
                                                    // On API 26 and 27 the relaunch method is invoked on
                                                    // the thread object with the token, zero and false
                                                    // arguments instead of calling recreate.
                                                    method.invoke(key2, key1, null, null, zero, falseValue, null, null, falseValue, falseValue);
                                                    break l3;
                                                } catch (Throwable ex2) {
                                                    ex = ex2;
                                                }
                                            }
                                            handler.post(new TaskRunnable(4, application, callbacks));
                                            // Rethrown after unregistering; the outer catch then
                                            // falls through to the plain recreate below.
                                            throw ex;
                                        }
                                        handler.post(new TaskRunnable(4, application, callbacks));
                                        return;
                                    } catch (Throwable ex) {
                                        failure = ex;
                                    }
                                }
                            }
                        }
                        // Reached whenever the reflective path was skipped or threw.
                        activity.recreate();
                    }
                }
                return;
            }
            // Branches 3, 4, 5, 8, 11 and 14 each hand the target to one call of its own type and
            // add no logic here.
            case 3: {
                ((androidx.activity.g_2) target).invalidateMenu();
                return;
            }
            case 4: {
                androidx.appcompat.app.B_2.a((androidx.appcompat.app.B_2) target);
                return;
            }
            case 5: {
                ((androidx.activity.l) target).b();
                return;
            }
            case 6: {
                // Runs only on API 33 and later, and only while the
                // AppLocalesMetadataHolderService component is not in state 1, enabled.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context;
                    ComponentName name = new ComponentName(context = (Context) target, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        LocaleListWrapper locales;
                        // Locales come either from the locale service of the first delegate still
                        // alive with a context, or from n_2.c; both fall back to EMPTY.
                        if (com.bumptech.glide.c_2.i()) {
                            cache = androidx.appcompat.app.n_2.g;
                            cache.getClass();
                            iterator = new CompactSetIterator(cache);
                            while (iterator.hasNext()) {
                                // Entries are weak references, so cleared ones and delegates
                                // without a context are skipped.
                                androidx.appcompat.app.n_2 delegate = (androidx.appcompat.app.n_2) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context ctx = ((androidx.appcompat.app.z_2) delegate).r;
                                if (ctx != null) {
                                    localeService = ctx.getSystemService("locale");
                                    break;
                                }
                            }
                            if (localeService != null) {
                                LocaleList list = androidx.appcompat.app.m.a(localeService);
                                locales = new LocaleListWrapper(new LocaleListImpl(list));
                            } else {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            locales = androidx.appcompat.app.n_2.c;
                            if (locales == null) {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // Only an empty list causes the locale tag read from the context to be
                        // written to the locale service.
                        if (locales.impl.localeList.isEmpty()) {
                            String localeTag = com.bumptech.glide.f_2.C(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                androidx.appcompat.app.m.b(systemService, androidx.appcompat.app.l.a(localeTag));
                            }
                        }
                        // Enabling the component, with flag 1 so the app is not killed, makes the
                        // check above skip this block on later runs.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every path, including API levels below 33.
                androidx.appcompat.app.n_2.f = true;
                return;
            }
            case 7: {
                androidx.emoji2.text.p_2 processor = (androidx.emoji2.text.p_2) target;
                Object lock;
                lock = processor.d;
                synchronized (lock) {
                    // Returns early when h is null, checked under the same lock that guards
                    // delivery below.
                    if (processor.h == null) {
                        return;
                    }
                }
                try {
                    FontResult fetchResult = processor.d();
                    int resultCode = fetchResult.resultCode;
                    // Code 2 only waits on the lock; any non-zero code, 2 included, then throws
                    // and reaches the catch with the code in its message.
                    if (resultCode == 2) {
                        Object lock2;
                        lock2 = processor.d;
                        synchronized (lock2) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepository metadata;
                    try {
                        int traceEnabled = TraceCompatKt.traceSupport;
                        // Each TraceSection.begin is paired with an end in a finally block, so
                        // sections close even when building the typeface or repository throws.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontHelper = processor.c;
                        Context appContext = processor.a;
                        fontHelper.getClass();
                        Typeface typeface;
                        MappedByteBuffer buffer;
                        FontResult[] results = new FontResult[]{fetchResult};
                        typeface = TypefaceFactory.instance.create(appContext, results, 0);
                        buffer = AppUtils.mapUriToBuffer(processor.a, fetchResult.uri);
                        // A null buffer or a null typeface fails the load and is reported through
                        // the catch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new MetadataRepository(typeface, android.support.v4.media.session.b_2.p(buffer));
                        } finally {
                            int innerTrace = TraceCompatKt.traceSupport;
                            TraceSection.end();
                        }
                    } finally {
                        int outerTrace = TraceCompatKt.traceSupport;
                        TraceSection.end();
                    }
                    // The metadata is delivered under the lock and only if h is still set at that
                    // point.
                    synchronized (processor.d) {
                        AppHelper helper = processor.h;
                        if (helper != null) {
                            helper.onResult(metadata);
                        }
                    }
                    // b() is called after delivery on both the success and the failure path.
                    processor.b();
                } catch (Throwable failure) {
                    synchronized (processor.d) {
                        AppHelper helper = processor.h;
                        if (helper != null) {
                            helper.reportError(failure);
                        }
                    }
                    processor.b();
                }
                return;
            }
            case 8: {
                ((androidx.media3.session.B_2) target).P0();
                return;
            }
            case 9: {
                h0_2 owner = (h0_2) target;
                g0_2 connection = owner.l;
                if (connection != null) {
                    // The connection is unbound once and its field cleared so a repeat run does
                    // not unbind again, while c.a is cleared regardless.
                    owner.d.unbindService(connection);
                    owner.l = null;
                }
                owner.c.a.clear();
                return;
            }
            case 10: {
                awaitLock();
                return;
            }
            case 11: {
                ((L1_2) target).b();
                return;
            }
            case 12: {
                IoUtils.close((InputStream) target);
                return;
            }
            case 13: {
                notifyResult();
                return;
            }
            case 14: {
                FirebaseInstallations.d((FirebaseInstallations) target);
                return;
            }
            case 15: {
                AnalyticsCollector owner = (AnalyticsCollector) target;
                EventTime eventTime = owner.currentEventTime();
                // The event is sent before listenerSet is released, so its listeners still receive
                // it.
                owner.sendEvent(eventTime, 1028, new EventAction(eventTime));
                owner.listenerSet.release();
                return;
            }
            case 16: {
                PlaybackTracker owner = (PlaybackTracker) target;
                // Once elapsedSinceReset reaches 300000 the sink's resetRequested is set and the
                // count restarts at zero; below that nothing changes.
                if (owner.elapsedSinceReset >= 300000L) {
                    ((AudioOutput) owner.sinkHolder.sink).resetRequested = true;
                    owner.elapsedSinceReset = 0L;
                }
                return;
            }
            case 17: {
                SessionReference owner = (SessionReference) target;
                // The released flag makes a second run do nothing; the callback is optional, and
                // the reference leaves the manager's activeReferences either way.
                if (!owner.released) {
                    SessionCallback callback = owner.callback;
                    if (callback != null) {
                        callback.release(owner.payload);
                    }
                    owner.manager.activeReferences.remove(owner);
                    owner.released = true;
                }
                return;
            }
            case 18: {
                ((DrmSessionHandle) target).release(null);
                return;
            }
            case 19: {
                decrementCount();
                return;
            }
            default: {
                // Every unmatched taskType queues a TaskStep built from the task and 2 on the
                // task's own queue.
                DeferredTask owner = (DeferredTask) target;
                owner.getClass();
                TaskStep callback = new TaskStep(owner, 2);
                ((TaskQueue) owner.queue).enqueue(callback);
                return;
            }
        }
    }
}
