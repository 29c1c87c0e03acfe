/*
 * Releases the activity's actionLock when a refresh request ends and adds an error toast on
 * failure. onStart does nothing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleDetailRefreshCallback implements DataListener {
    final ArticleDetailActivity activity;

    ArticleDetailRefreshCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onFail(DataFail dataFail) {
        // The unlock sits inside the isFinishing guard, so a result that arrives while the
        // activity is finishing leaves actionLock held.
        if (!this.activity.isFinishing()) {
            this.activity.actionLock.unlock();
            Result.toastMsgByErrorCode(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            this.activity.actionLock.unlock();
        }
    }

}
