/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteException (SQLite's Android bindings, not served):
 * the error the stand-in SQLiteDatabase raises when android.database.sqlite fails.
 */
package org.sqlite.database.sqlite;

public class SQLiteException extends android.database.SQLException {
    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
