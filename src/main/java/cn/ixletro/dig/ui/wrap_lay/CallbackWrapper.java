/*
 * Generic request listener for popup menu actions that carry no state flag of their own. It closes
 * the menu when the request starts, and on success runs the optional ActionCallback2 and then
 * tells the menu's listener that the post changed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class CallbackWrapper implements DataListener {

	final PostMenuPopup menu;
	final ActionCallback2 callback;

	CallbackWrapper(PostMenuPopup menu, ActionCallback2 callback) {
		this.menu = menu;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		menu.dismiss();
		UiHelper.clearDialogMessage(menu.context);
	}

	@Override
	public void onFail(DataFail fail) {
		// The context is cast to Activity, so it must be one; nothing is shown on a finishing
		// activity.
		if (!((Activity) menu.context).isFinishing()) {
			UiHelper.dismissLoading(menu.context);
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (!((Activity) menu.context).isFinishing()) {
			UiHelper.dismissLoading(menu.context);
			Result.toastMsgBySuccess(data);
			// A null callback is allowed, as the report action passes one; the post listener is
			// still notified.
			if (callback != null) {
				callback.onComplete();
			}
			menu.notifyListener();
		}
	}

}
