/*
 * Runs one of thirteen queued actions chosen by taskType, with three untyped arguments that each
 * branch casts to the types it expects, so a mismatched argument fails only when run executes.
 * Branches 0 and 11 turn an EventPoster's player into an analytics event, 1 starts emoji metadata
 * loading on an executor, 2 to 5 drive media3 session objects, 6 and 7 complete futures, and 8
 * refreshes a server request from a built item list. Branches 9, 10, 12 and the default forward
 * media events or errors to listeners. No state is shared between branches; each run reads only
 * the four fields set at construction.
 */
package app.dispatch2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.media3.session.B0_2;
import androidx.media3.session.C0_2;
import androidx.media3.session.H0_2;
import androidx.media3.session.H1_2;
import androidx.media3.session.I0_2;
import androidx.media3.session.J0_2;
import androidx.media3.session.N0_2;
import androidx.media3.session.R0_2;
import androidx.media3.session.S1_2;
import androidx.media3.session.T0;
import androidx.media3.session.a1;
import androidx.media3.session.d1_2;
import androidx.media3.session.k1_2;
import androidx.media3.session.legacy.d0_2;

import app.analytics.AnalyticsCollector;
import app.analytics.EventAction;
import app.analytics.EventTime;
import app.async.CancelledState;
import app.async.ExecutorListenableFuture;
import app.async.ListenableFutureTask;
import app.async.ResultFunction;
import app.async.TransformedFuture;
import app.collect.ItemList;
import app.collect.ItemListBuilder;
import app.collect.ItemSequence;
import app.core.TaggedHolder;
import app.drm.ErrorListener;
import app.drm.ListenerTarget;
import app.emoji.BackgroundEmojiLoader;
import app.holder.IndexedValue;
import app.media.ServiceResourceLoader;
import app.mediacommon.PeriodHolder;
import app.mediacommon.PlayerState;
import app.platform.PlatformUtil;
import app.player.DecoderEvaluation;
import app.player.EventForwarder;
import app.player.PlayerCore;
import app.player.PlaylistUpdater;
import app.source.LoadInfo;
import app.source.MediaId;
import app.source.SourceEventListener;
import app.util.AppHelper;
import app.util.ServerRequest;
import app.util2.ReaderUtils;

import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 12, negative ones included, takes the
     * default branch.
     */
    public final int taskType;
    /**
     * The three arguments carry no types of their own; what each one means depends entirely on
     * taskType.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchTask(Object firstArg, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Stays null and is used only in branch 4, where the B_2 gets it whenever node.a.m()
        // returns false.
        TaggedHolder noHolder = null;
        switch (this.taskType) {
            case 0: {
                EventPoster poster = (EventPoster) this.firstArg;
                // getClass() here serves only to throw NullPointerException at once when the
                // poster is null; the same idiom recurs throughout the other branches.
                poster.getClass();
                int sdkVersion = PlatformUtil.sdkInt;
                PlayerCore source = poster.listener.player;
                source.getClass();
                AnalyticsCollector eventSink = source.eventSink;
                EventTime eventTime = eventSink.readingEventTime();
                // The event is stamped with eventSink.readingEventTime() and carries the second
                // and third arguments; branch 11 differs only in its event code and the last
                // EventAction argument.
                eventSink.sendEvent(eventTime, 1017, new EventAction(eventTime, (androidx.media3.common.b_2) this.secondArg, (DecoderEvaluation) this.thirdArg, 5));
                return;
            }
            case 1: {
                BackgroundEmojiLoader owner = (BackgroundEmojiLoader) this.firstArg;
                AppHelper helper = (AppHelper) this.secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.thirdArg;
                owner.getClass();
                try {
                    // A null config is turned into an exception so that the catch below reports it
                    // in the same way as any other failure.
                    androidx.emoji2.text.g_2 config = ReaderUtils.createDefaultEmojiConfig(owner.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.p_2 processor = (androidx.emoji2.text.p_2) config.b;
                    // The executor is stored under the processor's d lock, the same lock
                    // ActionRunnable branch 7 takes, before loading is started with an l callback
                    // holding the helper and executor.
                    synchronized (processor.d) {
                        processor.f = executor;
                    }
                    ((androidx.emoji2.text.j_2) config.b).a(new androidx.emoji2.text.l(helper, executor));
                } catch (Throwable error) {
                    // Any failure, the missing config included, goes to the helper, and the
                    // executor is shut down so it accepts no further tasks.
                    helper.reportError(error);
                    executor.shutdown();
                }
                return;
            }
            case 2: {
                R0_2 owner = (R0_2) this.firstArg;
                owner.getClass();
                ((Runnable) this.secondArg).run();
                // Reached only after the runnable from the second argument has returned; if that
                // runnable throws, this call is skipped.
                owner.g.c.m((H0_2) this.thirdArg);
                return;
            }
            case 3: {
                N0_2 owner = (N0_2) this.firstArg;
                R0_2 controller = (R0_2) owner.c;
                H0_2 info = (H0_2) this.secondArg;
                // When h returns true the key event is handled directly with false; otherwise a T0
                // task is handed to the a1 handler together with the info's legacy object.
                if (controller.h(info)) {
                    controller.a((KeyEvent) this.thirdArg, false);
                } else {
                    d0_2 legacy = info.a;
                    legacy.getClass();
                    a1 handler = controller.h;
                    handler.getClass();
                    handler.H(1, new T0(handler, 1), legacy, true);
                }
                // Cleared on both paths, only after the event has been dealt with.
                owner.b = null;
                return;
            }
            case 4: {
                d1_2 owner = (d1_2) this.firstArg;
                owner.getClass();
                C0_2 state = (C0_2) this.secondArg;
                HashMap sessions = state.g;
                J0_2 key = (J0_2) this.thirdArg;
                // A D_2 is built only the first time a key is seen; later runs for the same key
                // skip straight to installing the listener.
                if (!sessions.containsKey(key)) {
                    B0_2 callback = new B0_2(state.a, key);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    S1_2 node = key.a.j;
                    state.a.getClass();
                    node.getClass();
                    Bundle bundle1 = Bundle.EMPTY;
                    int sdk = PlatformUtil.sdkInt;
                    if (Looper.myLooper() == null) {
                        Looper.getMainLooper();
                    }
                    // The B_2 gets its own copy of the flagged bundle, so later changes to bundle
                    // do not reach it.
                    Bundle bundle2 = new Bundle(bundle);
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    androidx.media3.session.D_2 dispatcher = new androidx.media3.session.D_2(mainLooper);
                    // A ServiceResourceLoader holder is supplied only when node.a.m() is true;
                    // otherwise the B_2 receives null.
                    TaggedHolder holder = node.a.m() ? new TaggedHolder(new ServiceResourceLoader(state.a), 4) : noHolder;
                    androidx.media3.session.B_2 stub = new androidx.media3.session.B_2(state.a, node, bundle2, callback, mainLooper, dispatcher, holder);
                    PlatformUtil.postOrRun(new Handler(mainLooper), new androidx.media3.session.y_2(dispatcher, stub, 0));
                    // The dispatcher is stored under its key before the f_2 listener, which runs
                    // on state.e, is attached.
                    sessions.put(key, dispatcher);
                    dispatcher.addListener(new androidx.media3.session.f_2(state, dispatcher, callback, key, 1), state.e);
                }
                // A new k_2 replaces any earlier one on key.a on every run, whether or not a D_2
                // was just created.
                androidx.appcompat.widget.k_2 listener = new androidx.appcompat.widget.k_2(owner, 4);
                key.a.v_2 = listener;
                return;
            }
            case 5: {
                R0_2 owner = (R0_2) this.firstArg;
                // Nothing is forwarded once i() returns true; otherwise b receives the H1_2 from s
                // and the I0_2.
                if (!owner.i()) {
                    H1_2 session = owner.s;
                    ((k1_2) this.secondArg).b(session, (I0_2) this.thirdArg);
                }
                return;
            }
            case 6: {
                ExecutorListenableFuture future = (ExecutorListenableFuture) this.firstArg;
                TransformedFuture completer = (TransformedFuture) this.secondArg;
                ResultFunction function = (ResultFunction) this.thirdArg;
                Object result;
                try {
                    // Each way of failing to get the source value is mapped onto completer below,
                    // so run itself never throws for these cases.
                    result = com.google.android.play.core.appupdate.b_2.l(future);
                } catch (CancellationException ex) {
                    // Cancellation of the source is passed on as cancel(false), so no interrupt is
                    // requested.
                    completer.cancel(false);
                    return;
                } catch (ExecutionException ex) {
                    Throwable executionError = ex;
                    Throwable cause = executionError.getCause();
                    // For example an ExecutionException wrapping an IOException fails completer
                    // with that IOException, while one with no cause is used as it is.
                    completer.setFailure(cause != null ? cause : executionError);
                    return;
                } catch (RuntimeException ex) {
                    completer.setFailure(ex);
                    return;
                } catch (Error ex) {
                    completer.setFailure(ex);
                    return;
                }
                try {
                    // The transform runs only after a value was obtained, and any throw from it
                    // fails completer instead of escaping run.
                    completer.setResult(function.apply(result));
                } catch (Throwable failure) {
                    completer.setFailure(failure);
                }
                return;
            }
            case 7: {
                ListenableFutureTask future = (TransformedFuture) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                Object value = this.thirdArg;
                try {
                    // If the future is already cancelled the runnable never runs and no value is
                    // set; otherwise the value is set only after the runnable returns normally,
                    // and a throw from it becomes the failure.
                    if (!(future.state instanceof CancelledState)) {
                        runnable.run();
                        future.setValue(value);
                    }
                } catch (Throwable failure) {
                    future.setFailure(failure);
                }
                return;
            }
            case 8: {
                PlaylistUpdater owner = (PlaylistUpdater) this.firstArg;
                owner.getClass();
                // The builder is finished here, and request.items gets its own ItemSequence copy
                // of the built list.
                ItemList items = ((ItemListBuilder) this.secondArg).build();
                AnalyticsCollector session = owner.eventSink;
                PlayerState state = session.player;
                state.getClass();
                ServerRequest request = session.request;
                request.getClass();
                request.items = ItemSequence.copyOf(items);
                // With an empty list, first and selected keep whatever they held before; otherwise
                // first becomes element 0 and selected must be non-null, or getClass throws.
                if (!items.isEmpty()) {
                    request.first = (MediaId) items.get(0);
                    MediaId selected = (MediaId) this.thirdArg;
                    selected.getClass();
                    request.selected = selected;
                }
                // current is resolved only while it is still null, from the player state, the
                // items, first and period, so once set it is kept across later runs.
                if ((MediaId) request.current == null) {
                    request.current = ServerRequest.resolve(state, (ItemSequence) request.items, (MediaId) request.first, (PeriodHolder) request.period);
                }
                // The request is updated with the player's current state on every run, whether or
                // not current was just resolved.
                request.update(state.currentState());
                return;
            }
            case 9: {
                // The TaggedHolder's secondary object is the EventForwarder whose collector
                // receives the event; the Pair supplies the Integer and the MediaId.
                AnalyticsCollector session = ((EventForwarder) ((TaggedHolder) this.firstArg).secondary).eventSink;
                Pair pair = (Pair) this.secondArg;
                session.onMediaEvent((Integer) pair.first, (MediaId) pair.second, (LoadInfo) this.thirdArg);
                return;
            }
            case 10: {
                // Unpacks the same way as branch 9, but the third argument is an Exception routed
                // to onMediaError.
                AnalyticsCollector session = ((EventForwarder) ((TaggedHolder) this.firstArg).secondary).eventSink;
                Pair pair = (Pair) this.secondArg;
                session.onMediaError((Integer) pair.first, (MediaId) pair.second, (Exception) this.thirdArg);
                return;
            }
            case 11: {
                // Mirrors branch 0 except for the event code and the final EventAction argument.
                EventPoster poster = (EventPoster) this.firstArg;
                poster.getClass();
                int sdkVersion = PlatformUtil.sdkInt;
                PlayerCore source = poster.listener.player;
                source.getClass();
                AnalyticsCollector eventSink = source.eventSink;
                EventTime eventTime = eventSink.readingEventTime();
                eventSink.sendEvent(eventTime, 1009, new EventAction(eventTime, (androidx.media3.common.b_2) this.secondArg, (DecoderEvaluation) this.thirdArg, 7));
                return;
            }
            case 12: {
                ListenerTarget owner = (ListenerTarget) this.firstArg;
                // The index and media id come from the ListenerTarget, while the listener to call
                // arrives separately as the second argument.
                int index = owner.index;
                MediaId track = owner.mediaId;
                ((ErrorListener) this.secondArg).onMediaError(index, track, (Exception) this.thirdArg);
                return;
            }
            default: {
                // Every unmatched taskType lands here and forwards a load event, so the
                // IndexedValue's value must be a MediaId.
                IndexedValue owner = (IndexedValue) this.firstArg;
                int index = owner.index;
                MediaId track = (MediaId) owner.value;
                ((SourceEventListener) this.secondArg).onMediaEvent(index, track, (LoadInfo) this.thirdArg);
            }
        }
    }
}
