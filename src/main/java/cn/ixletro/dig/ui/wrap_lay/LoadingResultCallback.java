/*
 * Result callback for a SocialPostItemLay request: it unlocks the panel's loginGuard on either
 * outcome and also toasts the error on failure. If the activity is finishing, neither path calls
 * unlock.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class LoadingResultCallback implements DataListener {
    final SocialPostItemLay panel;

    LoadingResultCallback(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail data) {
        if (((Activity) panel.context).isFinishing()) {
            return;
        }
        panel.loginGuard.unlock();
        Result.toastMsgByErrorCode(data);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (((Activity) panel.context).isFinishing()) {
            return;
        }
        panel.loginGuard.unlock();
    }
}
