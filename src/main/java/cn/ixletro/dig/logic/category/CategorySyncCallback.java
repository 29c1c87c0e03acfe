/*
 * Handles the result of a category upload started by CategorySyncManager: a failure schedules
 * another attempt on the manager's handler, and a success tears the manager down.
 */
package cn.ixletro.dig.logic.category;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.DebugLog;

class CategorySyncCallback implements DataListener {
    final CategorySyncManager owner;

    CategorySyncCallback(CategorySyncManager manager) {
        this.owner = manager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail failInfo) {
        // Message code 1 is the one CategorySyncHandler maps to syncCategories.
        DebugLog.traceMessage("retry");
        // 30 秒后重新同步
        owner.handler.sendEmptyMessageDelayed(1, 30000);
    }

    @Override
    public void onSuccess(DataSuccess info) {
        DebugLog.trace();
        // release quits the handler thread and clears the singleton, so the next getInstance
        // builds a fresh manager.
        owner.release();
    }
}
