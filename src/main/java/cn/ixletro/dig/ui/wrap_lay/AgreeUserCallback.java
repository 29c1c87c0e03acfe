package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class AgreeUserCallback implements DataListener {
	final AgreeUserContainerLay outer;

    AgreeUserCallback(AgreeUserContainerLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail result) {
        // Both outcomes release the agree lock, but only a failure shows a toast. The context must be an
        // Activity for the cast.
        if (!((Activity) outer.context).isFinishing()) {
            outer.actionLock.unlock();
            Result.toastMsgByErrorCode(result);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) outer.context).isFinishing()) {
        	outer.actionLock.unlock();
        }
    }
}
