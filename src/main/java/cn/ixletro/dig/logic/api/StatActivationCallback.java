package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Listener for the activation stat request. On success it marks the app activated in AppSettings
 * so recordActivation will not send again. In both outcomes it removes itself from the shared
 * statRequest, so later stats run without it.
 */
class StatActivationCallback implements DataListener {

    final StatManager owner;

    StatActivationCallback(StatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail dataFail) {
        owner.statRequest.setListener(null);
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        AppSettings.setActivated(true);
        owner.statRequest.setListener(null);
    }
}
