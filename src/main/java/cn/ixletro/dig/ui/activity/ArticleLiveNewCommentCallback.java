package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * A poll that succeeds reloads the comments from the start; a failed poll is dropped quietly.
 */
class ArticleLiveNewCommentCallback implements DataListener {
    final ArticleLiveActivity activity;

    ArticleLiveNewCommentCallback(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail dataFail) {
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            this.activity.loadComments(true);
        }
    }
}
