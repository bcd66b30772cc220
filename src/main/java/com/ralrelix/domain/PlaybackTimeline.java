/*
 * Keeps one shared entries list with two groups of operations over it. Methods a to e read entries
 * as CuesWithTiming items kept in ascending order of b, which c maintains and indexOfTime relies on; they
 * answer lookups and next or previous change times for a position. addBook, removeBook, loadBooks
 * and findBook read entries as BookEntry items keyed by bookKey under a lock on the list, loading
 * them lazily from enabled AssetStore sessions. getInstance hands out one lazily created instance.
 */
package com.ralrelix.domain;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;

import app.storage.AssetStore;

import com.bumptech.glide.load.ResourceEncoder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// -9223372036854775807L marks an unset time.
public final class PlaybackTimeline {

    public static PlaybackTimeline instance;
    public final ArrayList entries;

    public PlaybackTimeline(int kind) {
        // Every kind starts with an empty list
        entries = new ArrayList();
    }

    public static PlaybackTimeline getInstance() {
        if (instance == null) {
            synchronized (PlaybackTimeline.class) {
                if (instance == null) {
                    instance = new PlaybackTimeline(0);
                }
            }
        }
        return instance;
    }

    public ImmutableList<Cue> a(long position) {
        // Every entry before index has b at or below position, so index - 1 is the last entry that
        // has started; zero means none has.
        int index = indexOfTime(position);
        if (index == 0) {
            ImmutableList<Cue> emptyList = ImmutableList.of();
            return emptyList;
        }
        CuesWithTiming entry = (CuesWithTiming) entries.get(index - 1);
        long endTime = entry.endTimeUs;
        if (endTime != -9223372036854775807L && position >= endTime) {
            ImmutableList<Cue> emptyList = ImmutableList.of();
            return emptyList;
        }
        return entry.cues;
    }

    public long b(long position) {
        // Example with entries (b 0, d 5) and (b 10, d unset): position 3 returns 5 and position 7
        // returns 10. The earlier d is used only when it lies after position and before the next
        // b.
        if (entries.isEmpty()) return Long.MIN_VALUE;
        if (position < ((CuesWithTiming) entries.get(0)).startTimeUs) {
            return ((CuesWithTiming) entries.get(0)).startTimeUs;
        }
        for (int i = 1; i < entries.size(); i++) {
            CuesWithTiming entry = (CuesWithTiming) entries.get(i);
            if (position < entry.startTimeUs) {
                long prevEnd = ((CuesWithTiming) entries.get(i - 1)).endTimeUs;
                long entryStart = entry.startTimeUs;
                return (prevEnd == -9223372036854775807L || prevEnd <= position || prevEnd >= entryStart) ? entryStart : prevEnd;
            }
        }
        long lastEnd = ((CuesWithTiming) Iterables.getLast(entries)).endTimeUs;
        return (lastEnd == -9223372036854775807L || position >= lastEnd) ? Long.MIN_VALUE : lastEnd;
    }

    public boolean c(CuesWithTiming entry, long currentPosition) {
        long entryStart = entry.startTimeUs;
        Assertions.checkArgument(entryStart != -9223372036854775807L);
        boolean isCurrent = entryStart <= currentPosition;
        long entryEnd = entry.endTimeUs;
        if (entryEnd != -9223372036854775807L) {
            isCurrent = isCurrent && currentPosition < entryEnd;
        }
        // Scanning from the end inserts after the last entry whose b is at or below the new one,
        // so equal b values keep arrival order. The result stays true only if every entry skipped
        // lies after currentPosition. Example: entries b 0 and 10 and a new b 5: this returns true
        // at position 7 and false at 12.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entryStart >= ((CuesWithTiming) entries.get(i)).startTimeUs) {
                entries.add(i + 1, entry);
                return isCurrent;
            }
            isCurrent = isCurrent && ((CuesWithTiming) entries.get(i)).startTimeUs > currentPosition;
        }
        entries.add(0, entry);
        return isCurrent;
    }

    public void clear() {
        entries.clear();
    }

    public long d(long currentTime) {
        // Works like b in reverse. With the same entries (0, 5) and (10), time 3 returns 0, time 7
        // returns 5 and time 10 returns 10.
        if (entries.isEmpty() || currentTime < ((CuesWithTiming) entries.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < entries.size(); i++) {
            long entryStart = ((CuesWithTiming) entries.get(i)).startTimeUs;
            if (currentTime == entryStart) {
                return entryStart;
            }
            if (currentTime < entryStart) {
                CuesWithTiming prevEntry = (CuesWithTiming) entries.get(i - 1);
                long prevEnd = prevEntry.endTimeUs;
                return (prevEnd == -9223372036854775807L || prevEnd > currentTime) ? prevEntry.startTimeUs : prevEnd;
            }
        }
        CuesWithTiming lastEntry = (CuesWithTiming) Iterables.getLast(entries);
        long lastEnd = lastEntry.endTimeUs;
        return (lastEnd == -9223372036854775807L || currentTime < lastEnd) ? lastEntry.startTimeUs : lastEnd;
    }

    public void e(long threshold) {
        // Drops every entry whose b is at or below threshold; b values 0, 10 and 20 with threshold
        // 10 leave only 20.
        int index = indexOfTime(threshold);
        if (index > 0) {
            entries.subList(0, index).clear();
        }
    }

    public int indexOfTime(long position) {
        for (int i = 0; i < entries.size(); i++) {
            if (position < ((CuesWithTiming) entries.get(i)).startTimeUs) {
                return i;
            }
        }
        return entries.size();
    }

    public void addBook(BookEntry book, AccountInfo session) {
        // Returns without binding when the same bookKey is already held, so each key is bound and
        // stored once.
        synchronized (entries) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                BookEntry bookEntry = (BookEntry) iterator.next();
                if (bookEntry.bookKey.equals(book.bookKey)) {
                    return;
                }
            }
            book.bindLicense(session);
            entries.add(book);
        }
    }

    public void removeBook(BookEntry book) {
        synchronized (entries) {
            AssetStore sessionHelper = new AssetStore(10);
            List sessions = sessionHelper.queryAll();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                BookEntry bookEntry = (BookEntry) iterator.next();
                if (bookEntry.bookKey.equals(book.bookKey)) {
                    // Returning right after the removal means the iterator never advances over the
                    // changed list. The matching session is disabled and saved, so loadBooks will
                    // not bring the book back.
                    entries.remove(bookEntry);
                    Iterator sessionIterator = sessions.iterator();
                    while (sessionIterator.hasNext()) {
                        AccountInfo sessionEntry = (AccountInfo) sessionIterator.next();
                        if (sessionEntry.vendor.equals(book.bookKey) && sessionEntry.userId.equals(book.bookSession.userId)) {
                            sessionEntry.enabled = false;
                            sessionHelper.updateRecord(sessionEntry);
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    public synchronized void loadBooks() {
        synchronized (entries) {
            // Loads only into an empty list. Once anything is held, including a book from addBook,
            // sessions are not read again.
            if (entries.size() == 0) {
                AssetStore sessionHelper = new AssetStore(10);
                List sessions = sessionHelper.queryAll();
                if (sessions != null) {
                    Iterator sessionIterator = sessions.iterator();
                    while (sessionIterator.hasNext()) {
                        AccountInfo session = (AccountInfo) sessionIterator.next();
                        if (session.enabled) {
                            AssetStore assetHelper = new AssetStore(4);
                            BookEntry book = assetHelper.findByKeysRaw(session.vendor, AppConfig.appName);
                            if (book != null) {
                                book.bindLicense(session);
                                entries.add(book);
                            }
                        }
                    }
                }
            }
        }
    }

    public BookEntry findBook(String bookKey) {
        // Fills the list on first use, and returns null when no key matches.
        loadBooks();
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                if (bookKey.equals(((BookEntry) entries.get(i)).bookKey)) {
                    return (BookEntry) entries.get(i);
                }
            }
            return null;
        }
    }

    public synchronized ResourceEncoder findProvider(Class cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Map.Entry<Class, ResourceEncoder> entry = (Map.Entry<Class, ResourceEncoder>) entries.get(i);
            if (entry.getKey().isAssignableFrom(cls)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
