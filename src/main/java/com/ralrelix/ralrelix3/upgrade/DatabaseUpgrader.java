/*
 * Brings the app's SQLite database from its stored version up to VERSION inside one transaction.
 * The constructor fills a table of SQL statements with one group per source version, then fetches
 * the shared database from DatabaseHelper. upgrade() walks the groups from the current version
 * onward, running each group's statements and then migrate for that version. For some versions,
 * migrate rewrites stored AccountKey rows through EntryDao. Construct the object first, then call
 * upgrade(); the new version is written and committed only when no exception escapes the loop.
 */
package com.ralrelix.ralrelix3.upgrade;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AccountKey;
import com.radaee.util.c_2;

import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * 数据库更新（坑爹）
 * 具体更新操作见{@link #migrate(int)}
 *
 */
public final class DatabaseUpgrader {
    /**
     * Target schema version; it equals the 13 groups in statements, so the loop's highest index,
     * 12, always falls inside the table.
     */
    private final static int VERSION = 13; // 版本号

    /**
     * Taken from DatabaseHelper in the constructor; upgrade() reads and writes the stored version
     * and the transaction state through it.
     */
    public SQLiteDatabase database; // 数据库
    /**
     * Row i holds the SQL run when moving from version i to i+1; rows differ in length and row 7
     * is empty.
     */
    private final String[][] statements; // 版本更新SQL语句

    /**
     * 数据库更新（坑爹）
     */
    public DatabaseUpgrader()
    {
        // 每个语句都经过 c_2.a() 的种子判断后再解码
        String[][] scripts = new String[13][];
        int seed;

        // Each slot stores whatever c_2.a returns for the text picked by the seed test together
        // with the paired number; upgrade() later executes the stored text as is.
        String[] step0 = new String[9];
        seed = c_2.a();
        // When seed*4 % seed is not zero the first operand is passed, otherwise the empty text;
        // either way the number after it (35 here) goes with it.
        step0[0] = c_2.a(seed * 4 % seed != 0 ? c_2.a("", 46) : "", 35);
        seed = c_2.a();
        step0[1] = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(81, ""), 1421);
        seed = c_2.a();
        step0[2] = c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 24), 6);
        seed = c_2.a();
        step0[3] = c_2.a(seed * 5 % seed != 0 ? c_2.a("", 1) : "", 3);
        seed = c_2.a();
        step0[4] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(85, ""), 6);
        seed = c_2.a();
        step0[5] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(104, ""), 22);
        seed = c_2.a();
        step0[6] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(94, ""), 1197);
        seed = c_2.a();
        step0[7] = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(34, "") : "", 37);
        seed = c_2.a();
        step0[8] = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(6, "") : "", 30);
        scripts[0] = step0;

        String[] step1 = new String[2];
        seed = c_2.a();
        step1[0] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(81, ""), -24);
        seed = c_2.a();
        step1[1] = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""), 2);
        scripts[1] = step1;

        String[] step2 = new String[2];
        seed = c_2.a();
        step2[0] = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(4, ""), 11);
        seed = c_2.a();
        step2[1] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(58, ""), 133);
        scripts[2] = step2;

        String[] step3 = new String[8];
        seed = c_2.a();
        step3[0] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""), 2091);
        seed = c_2.a();
        step3[1] = c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 31), 3);
        seed = c_2.a();
        step3[2] = c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(76, "") : "", 3);
        seed = c_2.a();
        step3[3] = c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 96), 6);
        seed = c_2.a();
        step3[4] = c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(83, "") : "", -21);
        seed = c_2.a();
        step3[5] = c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "", 2773);
        seed = c_2.a();
        step3[6] = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(14, "") : "", 4);
        seed = c_2.a();
        step3[7] = c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 45), 124);
        scripts[3] = step3;

        String[] step4 = new String[2];
        seed = c_2.a();
        step4[0] = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""), 4);
        seed = c_2.a();
        step4[1] = c_2.a(seed * 5 % seed != 0 ? c_2.a("", 8) : "", -18);
        scripts[4] = step4;

        String[] step5 = new String[3];
        seed = c_2.a();
        step5[0] = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(75, "") : "", 56);
        seed = c_2.a();
        step5[1] = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(11, ""), 33);
        seed = c_2.a();
        step5[2] = c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(84, "") : "", 3);
        scripts[5] = step5;

        String[] step6 = new String[1];
        seed = c_2.a();
        step6[0] = c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 1), 3);
        scripts[6] = step6;

        // Moving from version 7 to 8 has no SQL, so only migrate(7) runs for that step.
        scripts[7] = new String[0];

        String[] step8 = new String[2];
        seed = c_2.a();
        step8[0] = c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(5, "") : "", 33);
        seed = c_2.a();
        step8[1] = c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(38, "") : "", 3);
        scripts[8] = step8;

        String[] step9 = new String[2];
        seed = c_2.a();
        step9[0] = c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 69), 17);
        seed = c_2.a();
        step9[1] = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(13, "") : "", -7);
        scripts[9] = step9;

        String[] step10 = new String[1];
        seed = c_2.a();
        step10[0] = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""), -11);
        scripts[10] = step10;

        String[] step11 = new String[1];
        seed = c_2.a();
        step11[0] = c_2.a(seed * 4 % seed != 0 ? c_2.a("", 32) : "", 6);
        scripts[11] = step11;

        String[] step12 = new String[2];
        seed = c_2.a();
        step12[0] = c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 7), 295);
        seed = c_2.a();
        step12[1] = c_2.a(seed * 4 % seed != 0 ? c_2.a("", 66) : "", -24);
        scripts[12] = step12;

        statements = scripts;

        // The database is fetched only after the statement table is complete; upgrade() calls it
        // without a null check.
        database = DatabaseHelper.getDatabase();
    }

    /**
     * 进行数据库更新
     */
    public final void upgrade()
    {
        // needUpgrade compares VERSION with the stored version, so an already current database
        // skips everything, including the transaction.
        if(database.needUpgrade(VERSION)) {
            database.beginTransaction(); // 开始事务
            // The loop starts at the stored version. For example, version 11 runs row 11 and
            // migrate(11), then row 12 and migrate(12), then sets 13.
            int current = database.getVersion();
            try {
                for(int i = current; i < VERSION; i++) {
                    int seed = c_2.a();
                    c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 19), 137);
                    StringBuilder message = new StringBuilder();
                    seed = c_2.a();
                    message.append(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 82), 11)).append(i);
                    // Statements run in array order. A failing statement is caught on its own, so
                    // the remaining statements and the migrate call still run and the version
                    // still advances.
                    for(int j = 0; j < statements[i].length; j++) {
                        try {
                            database.execSQL(statements[i][j]); // 执行SQL语句
                        } catch(Exception e) {
                            seed = c_2.a();
                            c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(92, ""), 1029);
                            StringBuilder error = new StringBuilder();
                            seed = c_2.a();
                            error.append(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 121), 819)).append(i);
                            seed = c_2.a();
                            error.append(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 27) : "", -82)).append(j);
                        }
                    }

                    // Runs after that version's SQL inside the same transaction, so any data fix
                    // sees the new schema and is undone together with it.
                    migrate(i);
                }

                // Reached only if no exception escaped the loop; the version write and the success
                // mark are then committed together.
                database.setVersion(VERSION);
                database.setTransactionSuccessful(); // 事务成功
            } catch (Exception e) {
                // Any exception escaping the loop, such as one from a migrate call, lands here.
                // The start and target versions are logged and the cause recorded. Because success
                // was not marked, the transaction is rolled back and the stored version stays at
                // current.
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                StringBuilder log = new StringBuilder();
                int seed = c_2.a();
                log.append(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(48, "") : "", 18)).append(current);
                seed = c_2.a();
                crashlytics.log(log.append(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(7, ""), 4)).append(VERSION).toString());
                crashlytics.recordException(new Throwable(e));
                seed = c_2.a();
                c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 92), 559);
                StringBuilder detail = new StringBuilder();
                seed = c_2.a();
                detail.append(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 47), 164)).append(current);
            } finally {
                // Runs on both paths; the transaction commits only if setTransactionSuccessful was
                // called beforehand.
                database.endTransaction(); // 结束事务

                // Asks SQLite to free whatever memory it can, whatever the outcome of the upgrade.
                SQLiteDatabase.releaseMemory(); // 清理内存
            }
        }
    }

    /**
     * 数据库版本更新逻辑
     * @param version 待更新版本号
     */
    private static void migrate(final int version)
    {
        // Only versions 1, 4 and 7 do any work here; every other version falls through with
        // nothing done.
        switch (version) {
            case 0:
                break;
            case 1:
                migrateV1(); // 重建唯一key
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                migrateV4(); // 重建不含前缀的唯一key
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                // A static flag in AppConfig, set when the chain passes through version 7; it
                // stays set even if the transaction later rolls back.
                AppConfig.migratedFromVersion7 = true;
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
        }
    }

    /**
     * 版本更新：重建唯一key
     */
    private static void migrateV1() {
        EntryDao dao = new EntryDao();
        // A null list means there is nothing to update.
        List<AccountKey> items = dao.queryAll();
        if(items != null) {
            for(AccountKey item : items) {
                // The key is the account followed by the lowercased userId; for example, account
                // "A1" and userId "Bob" give "A1bob". A null userId throws, which aborts and rolls
                // back the whole upgrade.
                item.uniqueId = item.account + "" + item.userId.toLowerCase();
                // Each row is written back on its own, inside the transaction that upgrade()
                // opened.
                dao.update(item);
            }
        }
    }

    /**
     * 版本更新：唯一key不含前缀时重建
     */
    private static void migrateV4() {
        EntryDao dao = new EntryDao();
        List<AccountKey> items = dao.queryAll();
        if(items != null) {
            for(AccountKey item : items) {
                // Rows with a null key are left untouched, and keys that already contain the
                // account are kept, so a second run changes nothing. For example, key "bob" with
                // account "A1" becomes "A1bob".
                if((item.uniqueId != null) && !item.uniqueId.contains(item.account)) {
                    item.uniqueId = item.account + "" + item.userId.toLowerCase();
                    dao.update(item);
                }
            }
        }
    }
}
