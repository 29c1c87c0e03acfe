package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ResultListener;

class MallOrderMineDataCallback implements ResultListener {
    final MallOrderMineActivity activity;

    MallOrderMineDataCallback(MallOrderMineActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the header from the session user only while the activity is open; error and
     * finish leave it unchanged.
     */
    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
            activity.orderHeaderView.setData(UserSession.getInstance().getUser());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onStart() {

    }
}
