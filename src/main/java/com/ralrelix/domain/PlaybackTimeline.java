/*
 * Keeps one shared entries list with two groups of operations over it. Methods a to e read entries
 * as b1.a_2 items kept in ascending order of b, which c maintains and indexOfTime relies on; they
 * answer lookups and next or previous change times for a position. addBook, removeBook, loadBooks
 * and findBook read entries as BookEntry items keyed by bookKey under a lock on the list, loading
 * them lazily from enabled AssetStore sessions. getInstance hands out one lazily created instance.
 */
package com.ralrelix.domain;

import c3.I_2;
import c3.K_2;
import c3.e0_2;
import c3.s_2;

import A4.AssetStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// -9223372036854775807L marks an unset time.
public final class PlaybackTimeline implements z0.a_2 {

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

    @Override
    public K_2 a(long position) {
        // Every entry before index has b at or below position, so index - 1 is the last entry that
        // has started; zero means none has.
        int index = indexOfTime(position);
        if (index == 0) {
            I_2 emptyList = K_2.b;
            return e0_2.e;
        }
        b1.a_2 entry = (b1.a_2) entries.get(index - 1);
        long endTime = entry.d;
        if (endTime != -9223372036854775807L && position >= endTime) {
            I_2 emptyList = K_2.b;
            return e0_2.e;
        }
        return entry.a;
    }

    @Override
    public long b(long position) {
        // Example with entries (b 0, d 5) and (b 10, d unset): position 3 returns 5 and position 7
        // returns 10. The earlier d is used only when it lies after position and before the next
        // b.
        if (entries.isEmpty()) return Long.MIN_VALUE;
        if (position < ((b1.a_2) entries.get(0)).b) {
            return ((b1.a_2) entries.get(0)).b;
        }
        for (int i = 1; i < entries.size(); i++) {
            b1.a_2 entry = (b1.a_2) entries.get(i);
            if (position < entry.b) {
                long prevEnd = ((b1.a_2) entries.get(i - 1)).d;
                long entryStart = entry.b;
                return (prevEnd == -9223372036854775807L || prevEnd <= position || prevEnd >= entryStart) ? entryStart : prevEnd;
            }
        }
        long lastEnd = ((b1.a_2) s_2.l(entries)).d;
        return (lastEnd == -9223372036854775807L || position >= lastEnd) ? Long.MIN_VALUE : lastEnd;
    }

    @Override
    public boolean c(b1.a_2 entry, long currentPosition) {
        long entryStart = entry.b;
        l0.b_2.c(entryStart != -9223372036854775807L);
        boolean isCurrent = entryStart <= currentPosition;
        long entryEnd = entry.d;
        if (entryEnd != -9223372036854775807L) {
            isCurrent = isCurrent && currentPosition < entryEnd;
        }
        // Scanning from the end inserts after the last entry whose b is at or below the new one,
        // so equal b values keep arrival order. The result stays true only if every entry skipped
        // lies after currentPosition. Example: entries b 0 and 10 and a new b 5: this returns true
        // at position 7 and false at 12.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entryStart >= ((b1.a_2) entries.get(i)).b) {
                entries.add(i + 1, entry);
                return isCurrent;
            }
            isCurrent = isCurrent && ((b1.a_2) entries.get(i)).b > currentPosition;
        }
        entries.add(0, entry);
        return isCurrent;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public long d(long currentTime) {
        // Works like b in reverse. With the same entries (0, 5) and (10), time 3 returns 0, time 7
        // returns 5 and time 10 returns 10.
        if (entries.isEmpty() || currentTime < ((b1.a_2) entries.get(0)).b) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < entries.size(); i++) {
            long entryStart = ((b1.a_2) entries.get(i)).b;
            if (currentTime == entryStart) {
                return entryStart;
            }
            if (currentTime < entryStart) {
                b1.a_2 prevEntry = (b1.a_2) entries.get(i - 1);
                long prevEnd = prevEntry.d;
                return (prevEnd == -9223372036854775807L || prevEnd > currentTime) ? prevEntry.b : prevEnd;
            }
        }
        b1.a_2 lastEntry = (b1.a_2) s_2.l(entries);
        long lastEnd = lastEntry.d;
        return (lastEnd == -9223372036854775807L || currentTime < lastEnd) ? lastEntry.b : lastEnd;
    }

    @Override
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
            if (position < ((b1.a_2) entries.get(i)).b) {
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
                        if (sessionEntry.accountId.equals(book.bookKey) && sessionEntry.sessionKey.equals(book.bookSession.sessionKey)) {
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
                            BookEntry book = assetHelper.findByKeysRaw(session.accountId, AppConfig.appName);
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

    public synchronized M1.n_2 findProvider(Class cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            d2.d_2 entry = (d2.d_2) entries.get(i);
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }
}
