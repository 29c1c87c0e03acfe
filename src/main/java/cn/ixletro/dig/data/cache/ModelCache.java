/*
 * Generic database-backed store for one entity class: subclasses give the class and the columns
 * each schema version adds, and the base class saves, deletes and looks up rows through the shared
 * database. The public methods call initialize before touching the database; it takes the database
 * from JoyApp while db is null, hands db.a a CacheRegistrar for this cache, and builds a
 * five-thread pool for saveAsync. getKey and getColumns serve UpgradeListener when the version
 * rises.
 */
package cn.ixletro.dig.data.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixletro.dig.ui.JoyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ModelCache<T> {
    private c.a.a.a_2 db;

    private String key;

    private ExecutorService executor;

    private SparseArray<List<String>> columnsByVersion = new SparseArray<List<String>>(); // 缓存每个版本的字段

    abstract Class<T> getEntityClass();

    abstract List<String> getColumnDefs(int version);

    /**
     * Returns the one column UpgradeListener probes to tell whether the given version's columns
     * exist; null makes that probe count them as present.
     */
    abstract String getColumnName(int version);

    private void initialize() {
        if (this.db == null) {
            this.db = JoyApp.getInstance().dataManager.getDatabase();
            // Owner and target are both this cache, so the registrar adds this same cache to
            // DatabaseHelper.caches.
            db.a(new CacheRegistrar(this, this));
        }
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(5, new CacheThreadFactory(this));
        }
    }

    /**
     * Null data is ignored. Whether db.b or db.a runs depends on contains, which uses the entity's
     * equals against every stored row. Exceptions inside the try are printed, and false tells the
     * caller that nothing was stored.
     */
    public boolean save(T data) {
        // Null data returns true with no database call.
        if (data != null) {
            initialize();
            try {
                List<T> items = findAll();
                if (items != null && items.contains(data)) {
                    db.b(data);
                } else {
                    db.a(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public void delete(T data) {
        if (data != null) {
            initialize();
            try {
                db.c(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param where e.g. loginStatus = 1
     */
    public T findFirst(String where) {
        if (!TextUtils.isEmpty(where)) {
            initialize();
            List<T> list = null;
            try {
                list = db.a(getEntityClass(), where);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public void saveAsync(T data, SaveCallback<T> callback) {
        initialize();
        // initialize above makes executor non-null before the task gets it; the task calls save
        // and passes data to onSuccess only when save returned true.
        new SaveTask<T>(this, data, callback).a(executor, new Void[0]);
    }

    public List<T> findAll() {
        initialize();
        return db.a(getEntityClass());
    }

    String getKey() {
        // Computed once from the entity class and kept; equals and hashCode read the key field
        // directly, so they see null until this has run.
        if (TextUtils.isEmpty(this.key)) {
            this.key = c.a.a.f.a_2.a(getEntityClass());
            return key;
        }
        return this.key;
    }

    // 各版本增加的字段
    List<String> getColumns(int start, int last) {
        // Joins the definitions for versions start through last inclusive, e.g. UserCache with 5
        // to 7 gives 2 + 5 + 2 = 9 entries; start greater than last gives an empty list. Each
        // version's list must be non-null, since addAll takes it as is.
        List<String> list = new ArrayList<String>();
        for (int i = start; i <= last; i++) {
            List<String> columns = this.columnsByVersion.get(i);
            if (columns == null) {
                columns = getColumnDefs(i);
                this.columnsByVersion.put(i, columns);
            }
            list.addAll(columns);
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ModelCache that = (ModelCache) o;

        if (key != null ? !key.equals(that.key) : that.key != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
