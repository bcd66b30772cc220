/*
 * Wraps a single target object and a built flag, and each constructor fixes the target's type.
 * Each method then casts the target to the type it needs. With a main-looper Handler,
 * executeOrPost runs tasks inline or queues them. With a SparseBooleanArray, addValue, addAll and
 * build act as a one-shot FlagSet builder. With a DirectionalityHeuristic, acceptsInput answers
 * from text direction, and with an application Context, playBeep plays a sound. A method used on
 * an instance built for another role fails with ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.ralrelix.reader.v3.R;

import androidx.media3.common.util.Assertions;

import java.io.IOException;

import playback.FlagSet;

import app.scroll.ScrollController;

import tasks.PendingTask;
import tasks.TaskHandlerCallback;

import text.DirectionalityHeuristic;

public final class BeepManager {
    public static final int DEFAULT_TYPE = 0;

    public final Object target;
    public boolean built;

    /**
     * An argument of 4 makes a flag builder. Any other value makes a task poster whose Handler
     * runs TaskHandlerCallback on the main thread.
     */
    public BeepManager(int i) {
        switch (i) {
            case 4:
                this.target = new SparseBooleanArray();
                return;
            default:
                this.target = new Handler(Looper.getMainLooper(), new TaskHandlerCallback());
                return;
        }
    }

    /**
     * built is true only while a task runs inline, so a task that calls back in gets posted as
     * message 1 instead of nesting. Other threads wait on the monitor, and postAlways forces the
     * queue even when idle.
     */
    public synchronized void executeOrPost(PendingTask pendingTask, boolean postAlways) {
        if (this.built || postAlways) {
            ((Handler) this.target).obtainMessage(1, pendingTask).sendToTarget();
            return;
        }
        this.built = true;
        pendingTask.execute();
        this.built = false;
    }

    public void addValue(int i) {
        // Once build() has handed out the array, more adds would change the built FlagSet, so they
        // throw IllegalStateException.
        Assertions.checkState(!this.built);
        ((SparseBooleanArray) this.target).append(i, true);
    }

    public void addAll(FlagSet flagSet) {
        for (int i = 0; i < flagSet.flags.size(); i++) {
            addValue(flagSet.get(i));
        }
    }

    public void addValues(int... values) {
        for (int i : values) {
            addValue(i);
        }
    }

    /**
     * Setting built makes later adds, and a second build, fail the state check.
     */
    public FlagSet build() {
        Assertions.checkState(!this.built);
        this.built = true;
        return new FlagSet((SparseBooleanArray) this.target);
    }

    public boolean isBuilt() {
        return this.built;
    }

    public boolean acceptsInput(CharSequence charSequence, int i) {
        // Throws IllegalArgumentException for null text or an offset outside 0..length. An offset
        // equal to the length is allowed, so "abc" with 3 passes.
        if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
            DirectionalityHeuristic directionalityHeuristic = (DirectionalityHeuristic) this.target;
            // With no heuristic, the built flag supplied at construction is the default answer.
            if (directionalityHeuristic == null) {
                return isBuilt();
            }
            int firstStrongDirection = directionalityHeuristic.firstStrongDirection(charSequence, i);
            // A first strong direction of 0 gives true and 1 gives false; any other result falls
            // back to the built flag.
            if (firstStrongDirection == 0) {
                return true;
            }
            if (firstStrongDirection != 1) {
                return isBuilt();
            }
            return false;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Plays the raw beep resource on stream 3, the music stream, at one tenth volume. On an
     * IOException from loading or preparing, the player is released, so no player is left open. An
     * error during playback is handled by MediaErrorListener mode 0, which stops and releases the
     * player.
     */
    public void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnCompletionListener(new AnnotationUpdater());
        mediaPlayer.setOnErrorListener(new MediaErrorListener(0));
        try {
            AssetFileDescriptor openRawResourceFd = ((Context) this.target).getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                // The descriptor is closed in finally as soon as the data source is set, even if
                // setDataSource throws.
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
            } finally {
                openRawResourceFd.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException unused) {
            mediaPlayer.release();
        }
    }

    /**
     * Keeps the application context rather than the activity, so the player path does not hold the
     * activity. Volume keys on this activity then adjust the music stream the beep uses.
     */
    public BeepManager(Activity activity) {
        this.built = true;
        activity.setVolumeControlStream(3);
        this.target = activity.getApplicationContext();
    }

    public BeepManager(DirectionalityHeuristic directionalityHeuristic, boolean z) {
        this.target = directionalityHeuristic;
        this.built = z;
    }

    public BeepManager(ScrollController scrollController, boolean z) {
        this.built = z;
        this.target = scrollController;
    }
}
