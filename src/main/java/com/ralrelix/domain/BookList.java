/*
 * BookList is a process-wide cache of BookState objects behind a lazily created singleton. The
 * first findByCid or getAll fills it from the enabled EntryDao entries: each entry's book is
 * loaded through BookDao and has a DRM session opened with that entry. addBook and removeBook
 * change the list while holding its lock, and removeBook also disables the matching stored entry
 * so that a later reload skips it.
 */
package com.ralrelix.domain;

import com.ralrelix.dao.BookDao;
import com.ralrelix.dao.EntryDao;

import java.util.ArrayList;
import java.util.List;

public class BookList {

    private static BookList        instance;

    private final List<BookState> books = new ArrayList<BookState>();

    private BookList() {
    }

    /**
     * Creates the instance at most once by checking under the class lock. Later calls return the
     * same object without locking.
     */
    public static BookList getInstance() {
        if (instance == null) {
            synchronized (BookList.class) {
                if (instance == null)
                    instance = new BookList();
            }
        }
        return instance;
    }

    /**
     * Matches cid against each book's bookId field, not its cid field, and returns the first match
     * or null. A null cid throws once the list has any book.
     */
    public final BookState findByCid(String cid) {

        loadFromDao();
        BookState book = null;
        synchronized (books) {
            for (int i = 0; i < books.size(); i++)
                if (cid.equals(books.get(i).bookId)) {
                    book = books.get(i);
                    break;
                }
        }
        return book;
    }



    /**
     * Returns the internal list itself, not a copy, so later addBook and removeBook calls change
     * what the caller holds.
     */
    public final List<BookState> getAll() {
        loadFromDao();
        return books;
    }

    /**
     * Loads only while the list is empty. If every book is removed, the next call reloads from the
     * DAO, but the removed books do not come back because removeBook turned off their entries'
     * enabled flag.
     */
    private synchronized void loadFromDao() {
        synchronized (books) {
            if (books.size() == 0) {
                EntryDao ed = new EntryDao();
                List<AccountKey> keys = ed.queryAll();
                if (keys != null)
                    for (AccountKey entry : keys)
                        if (entry.enabled) {
                            BookDao bd = new BookDao();
                            // Entries whose book has no stored record are skipped without being
                            // reported.
                            BookState book = bd.findById(entry.bookId);
                            if (null != book) {
                                book.openDrmSession(entry);
                                books.add(book);
                            }
                        }
            }
        }
    }

    /**
     * Refuses a duplicate by bookId and returns false without opening a session. On success it
     * opens the session with key and adds the book to memory only; nothing is written to the DAO.
     */
    public final boolean addBook(BookState book, AccountKey key) {
        synchronized (books) {
            for (BookState existBook : books)
                if (existBook.bookId.equals(book.bookId)) {
                    return false;
                }
            book.openDrmSession(key);
            books.add(book);
        }
        return true;
    }

    /**
     * Removes the first cached book with the same bookId. It then disables the first stored key
     * that matches both that bookId and the accountId of the given book's accountKey, so
     * book.accountKey must not be null. Returns whether any book was removed.
     */
    public final boolean removeBook(BookState book) {
        boolean found = false;
        synchronized (books) {
            EntryDao ed = new EntryDao();
            List<AccountKey> keys = ed.queryAll();
            for (BookState ab : books)
                if (ab.bookId.equals(book.bookId)) {
                    // The break two lines below is needed: continuing the for-each after this
                    // remove would throw ConcurrentModificationException.
                    books.remove(ab);
                    for (AccountKey key : keys)
                        if (key.bookId.equals(book.bookId) && key.accountId.equals(book.accountKey.accountId)) {
                            key.enabled = false;
                            ed.update(key);
                            break;
                        }
                    found = true;
                    break;
                }
        }
        return found;
    }

}
