package oblabex;

import org.sqlite.database.sqlite.SQLiteDatabase;

public abstract class AgentDatabase {
    public static boolean initialized;
    public static SQLiteDatabase database;
    public static String dbDirectory;

    public static SQLiteDatabase open() {
        if (! initialized) {
            // dbDirectory must be set before the first call. Once initialized is true, later
            // changes to it have no effect.
            try {
                System.loadLibrary("sqliteX");
            } catch (UnsatisfiedLinkError e) {
                // no native SQLite bindings here: the org.sqlite classes run on the platform SQLite
            }
            database = SQLiteDatabase.openOrCreateDatabase(dbDirectory + "/agent.db", null);
            database.execSQL("PRAGMA foreign_keys=ON;");
            String np = "DATABASE_KEY_PLACEHOLDER";
            database.execSQL("PRAGMA key = '" + np + "';");
            initialized = true;
        }
        return database;
    }
}
