/*
 * Holds the database handle built by c.a.a.a_2.a with an UpgradeListener, and the static set of
 * caches that UpgradeListener walks; hasColumn is its probe for whether a table already has a
 * column.
 */
package cn.ixletro.dig.data.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.ixletro.dig.util.DebugLog;

import java.util.HashSet;
import java.util.Set;

public class DatabaseHelper {

    /**
     * Membership follows ModelCache.equals, which compares class and key field; UserCache is put
     * in when this class loads, and CacheRegistrar may add more.
     */
    static Set<ModelCache> caches = new HashSet<ModelCache>();

    static {
        caches.add(new UserCache());
    }

    private c.a.a.a_2 db;

    public DatabaseHelper(Context context) {
        db = c.a.a.a_2.a(context, "joydig.db", false, 7, new UpgradeListener(this));
    }

    public c.a.a.a_2 getDatabase() {
        return db;
    }

    // 字段名为空时视为已存在
    final boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        if (!TextUtils.isEmpty(columnName)) {
            Cursor cursor = null;
            try {
                // LIMIT 0 returns no rows but still gives the cursor the table's column names for
                // getColumnIndex.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                DebugLog.traceFormat("e=%s", e);
                // Any failure, such as a missing table, answers false, so UpgradeListener goes on
                // to add the columns.
                return false;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return true;
    }

}
