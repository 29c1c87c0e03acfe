/*
 * Schema upgrade hook that adds missing columns for every registered cache when the database
 * version rises.
 */
package cn.ixletro.dig.data.cache;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

class UpgradeListener implements c.a.a.c_2 {

    final DatabaseHelper helper;

    UpgradeListener(DatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("db upgrade version new = " + newVersion + ", old = " + oldVersion);
        // Only the first new version's column is probed: e.g. old 4, new 7 checks createThemeCount
        // and, if absent, adds UserCache's 9 columns for versions 5 to 7; if present, none are
        // added.
        int start = oldVersion + 1;
        for (ModelCache cache : DatabaseHelper.caches) {
            String column = cache.getColumnName(start);
            if (!this.helper.hasColumn(db, cache.getKey(), column)) {
                List<String> list = cache.getColumns(start, newVersion);
                int count = list == null ? 0 : list.size();
                for (int i = 0; i < count; i++) {
                    String sql = "ALTER TABLE " + cache.getKey() + " ADD COLUMN " + list.get(i) + ";";
                    db.execSQL(sql);
                }
            }
        }
    }

}
