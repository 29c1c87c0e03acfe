/*
 * Runs category sync requests on the manager's background looper, turning message code 1 into a
 * syncCategories call and ignoring every other code.
 */
package cn.ixletro.dig.logic.category;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class CategorySyncHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep the manager reachable; once it is collected,
     * handleMessage returns without doing anything.
     */
    private WeakReference<CategorySyncManager> managerRef;

    public CategorySyncHandler(CategorySyncManager manager, Looper looper) {
        super(looper);
        this.managerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        CategorySyncManager syncManager = managerRef.get();
        if (syncManager == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                syncManager.syncCategories();
                break;
            default:
                break;
        }
    }
}
