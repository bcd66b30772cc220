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
            String name = AppConfig.databaseName;
            // Without a file name the app works on SQLite's unnamed database, as sqlite3_open("") does.
            database = name == null || name.isEmpty() ? SQLiteDatabase.create(null)
                    : SQLiteDatabase.openOrCreateDatabase(AppConfig.filesDirPath + "" + name, null);
        }
        return database;
    }
}
