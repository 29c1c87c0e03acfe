// Replacement for the afinal-style DbUpdateListener: told of a database upgrade.
package c.a.a;

import android.database.sqlite.SQLiteDatabase;

/**
 * Told when the database file is older than the version asked for.
 */
public interface c_2 {

    void a(SQLiteDatabase db, int oldVersion, int newVersion);
}
