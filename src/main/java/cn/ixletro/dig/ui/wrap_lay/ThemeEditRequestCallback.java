package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * Handles a theme-edit request for AttentionThemeEditLay. On start it clears the dialog message;
 * on reply it dismisses the loading dialog and toasts the result.
 */
class ThemeEditRequestCallback implements DataListener {

	ThemeEditRequestCallback(AttentionThemeEditLay tab) {
		lay = tab;
	}

	@Override
	public void onFail(DataFail fail) {
		// lay.context must be an Activity, or this cast throws; a finishing activity gets no
		// dialog change or toast.
		if (!((Activity) lay.context).isFinishing()) {
			UiHelper.dismissLoading((Context) lay.context);
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onStart() {
		// Unlike the reply handlers, this step runs even when the activity is finishing.
		UiHelper.clearDialogMessage((Context) lay.context);
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!((Activity) lay.context).isFinishing()) {
			UiHelper.dismissLoading((Context) lay.context);
			Result.toastMsgBySuccess(success);
		}
	}

	final AttentionThemeEditLay lay;
}
