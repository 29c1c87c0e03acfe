package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Puts the message tab's badges in step with the loaded news times; failures leave them as they
 * are.
 */
class NewsTimeDetailCallback implements DataListener {
    final MainTabMsgLay lay;

    NewsTimeDetailCallback(MainTabMsgLay lay) {
        this.lay = lay;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!lay.activity.isFinishing() && success.data instanceof NewsTimeDetail) {
            lay.updateBadges((NewsTimeDetail) success.data);
        }
    }
}
