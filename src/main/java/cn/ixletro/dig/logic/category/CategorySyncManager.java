/*
 * Lazily creates one manager at a time, which owns a background HandlerThread and its handler. A
 * sync reads the chosen category ids from AppSettings and passes them to CategoryApi with a
 * CategorySyncCallback. That callback reschedules the sync on failure and calls release on
 * success.
 */
package cn.ixletro.dig.logic.category;

import android.os.HandlerThread;
import android.os.Process;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.api.CategoryApi;
import cn.ixletro.dig.util.DebugLog;

public class CategorySyncManager {
    private static Object lock = new Object();
    private static CategorySyncManager instance;
    CategorySyncHandler handler;
    private HandlerThread thread;
    private CategoryApi client = new CategoryApi();

    private CategorySyncManager() {
        this.thread = new HandlerThread("joy_category_sync thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        this.thread.start();
        handler = new CategorySyncHandler(this, thread.getLooper());
    }

    public static CategorySyncManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CategorySyncManager();
            }
        }
        return instance;
    }

    final void syncCategories() {
        String ids = AppSettings.getChosenCategoryIds();
        DebugLog.traceMessage("choosed ids = " + ids);
        client.addCategory(ids, new CategorySyncCallback(this));
    }

    /**
     * Pending retries are removed before the thread quits, and the instance is then cleared so
     * getInstance never returns a manager whose looper has stopped.
     */
    public void release() {
        handler.removeMessages(1);
        thread.quit();
        synchronized (lock) {
            instance = null;
        }
    }
}
