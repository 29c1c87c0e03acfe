package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.Topic;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class TopicDataCallback implements DataListener {
    final TopicActivity activity;

    TopicDataCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // A null topic still counts as success: the empty view shows, the article is marked
            // viewed, and showTopic runs. Data of another type makes the cast throw.
            activity.topic = (Topic) success.data;
            activity.showEmptyView(activity.topic == null);
            AppSettings.markTopicViewed(activity.articleId);
            activity.showTopic();
        }
    }
}
