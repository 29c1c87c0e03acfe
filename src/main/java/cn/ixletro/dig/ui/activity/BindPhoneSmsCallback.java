/*
 * Tracks the submit-binding request: on start it hides the keyboard and shows loading, and on a
 * result it hides loading and either toasts the bind-success text and refreshes the bind views, or
 * toasts the error.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

/**
 * 提交绑定短信验证码回调
 */
class BindPhoneSmsCallback implements ResultListener {

	final BindPhoneActivity activity;

	BindPhoneSmsCallback(BindPhoneActivity act) {
		activity = act;
	}

	@Override
	public void onSuccess() {
		// Result handlers skip all work once the activity is finishing.
		if (!activity.isFinishing()) {
			activity.hideLoading();
			UiHelper.showToastRes(R.string.message_bind_success, true);
			activity.updateBindView();
		}
	}

	@Override
	public void onError(int errorNo, String errorMessage) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(errorNo, errorMessage);
		}
	}

	@Override
	public void onStart() {
		activity.hideKeyboard();
		activity.showLoadingView();
	}
}
