/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteConstraintException (SQLite's Android bindings,
 * not served): raised when android.database.sqlite reports a constraint violation.
 */
package org.sqlite.database.sqlite;

public class SQLiteConstraintException extends SQLiteException {
    public SQLiteConstraintException(String message) {
        super(message);
    }

    public SQLiteConstraintException(String message, Throwable cause) {
        super(message, cause);
    }
}
