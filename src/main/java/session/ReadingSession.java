package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Measures how long a book stays open in the reader: the time since startTime, less the time the
 * activity spent paused. touch() marks user activity. record() adds a finished visit to the day's
 * reading time of the book (preferences "READING_TIME") and hands it to the added callbacks.
 */
public final class ReadingSession {
    public final Context context;
    public final Asset asset;
    public long startTime;
    public long lastActiveTime;
    public boolean paused;
    public long pauseTime;
    public long pauseSeconds;
    public final ArrayList callbacks = new ArrayList();
    /** Reading time (s) waiting to be written to the annotation record on the next key press; 0 when none. */
    public long pendingValue;

    public ReadingSession(Context context, Asset asset) {
        this.context = context;
        this.asset = asset;
    }

    /** Wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public final void touch() {
        lastActiveTime = now();
    }

    /** Back from a pause: the paused span does not count as reading time. */
    public final void resume() {
        if (paused) {
            paused = false;
            long current = now();
            if (pauseTime > 0 && current > pauseTime) {
                startTime += current - pauseTime;
            }
            lastActiveTime = current;
        }
    }

    public final void addCallback(Object callback) {
        callbacks.add(callback);
    }

    /** Adds visitTime (ms) to the reading time kept for the book on the given day. */
    public final void record(Calendar day, long visitTime, long visitStart) {
        if (asset == null) {
            return;
        }
        String key = asset.getSerialId() + "_" + day.get(Calendar.YEAR) + "-"
                + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        SharedPreferences prefs = context.getSharedPreferences("READING_TIME", Context.MODE_PRIVATE);
        prefs.edit().putLong(key, prefs.getLong(key, 0L) + visitTime)
                .putLong(asset.getSerialId() + "_last", visitStart).apply();
    }
}
