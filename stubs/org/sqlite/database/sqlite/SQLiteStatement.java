/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteStatement (SQLite's Android bindings, not served):
 * the members the app calls, handing on to android.database.sqlite.SQLiteStatement.
 */
package org.sqlite.database.sqlite;

public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public long simpleQueryForLong() {
        try {
            return statement.simpleQueryForLong();
        } catch (android.database.sqlite.SQLiteException e) {
            throw SQLiteDatabase.wrap(e);
        }
    }

    public void close() {
        statement.close();
    }
}
