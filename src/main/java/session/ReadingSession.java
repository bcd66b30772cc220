package session;

import android.content.Context;
import android.content.SharedPreferences;

import app.download.BookDownloader;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ReadingRecord;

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
    /** The reading record the front-end reported last (setPageRecord). */
    public ReadingRecord currentRecord;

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

    /**
     * Stamps the current record with its sync times and adds its duration (s) to the reading time
     * of the day and hour it names; with notify set, the record goes to the added callbacks' list.
     */
    public final void updateRecord(long createTime, long updateTime, long duration, int year, int month, int date, int hour, boolean notify) {
        if (currentRecord == null) {
            return;
        }
        currentRecord.setSyncCreateTime(createTime);
        currentRecord.setSyncUpdateTime(updateTime);
        Calendar day = Calendar.getInstance();
        day.set(year, month - 1, date, hour, 0, 0);
        record(day, duration * 1000L, createTime);
        if (notify) {
            callbacks.add(currentRecord);
        }
    }

    /** The front-end asks for its reading records to be synced: the sync callback joins the list and the reader's record sync starts. */
    public final void syncData(Object callback) {
        addCallback(callback);
        BookDownloader.getInstance().startDownload(asset);
    }
}
