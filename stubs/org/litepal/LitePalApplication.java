/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (a third-party ORM that Maven Central does
 * not serve): keeps the context and opens the one SQLite database that DataSupport works on.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePalApplication {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        LitePalApplication.context = context;
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
