/*
 * Opens the app's main database (AppConfig.filesDirPath + AppConfig.databaseName) once and hands
 * the same connection to every DAO.
 */
package app.storage;

import com.ralrelix.domain.AppConfig;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper {
    private static SQLiteDatabase database;

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(AppConfig.filesDirPath + "" + AppConfig.databaseName, null);
        }
        return database;
    }
}
