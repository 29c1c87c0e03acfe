/*
 * Listens to a background SMS-code send: start and success are ignored, and only an error reaches
 * the user as a toast, unless the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;

/**
 * 静默发送短信验证码回调
 */
class BindPhoneQuietCallback implements ResultListener {

	final BindPhoneActivity activity;
	
	BindPhoneQuietCallback(BindPhoneActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess() {
		// 发送完成不做处理
	}

	@Override
	public void onError(int errorNo, String errorMessage) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(errorNo, errorMessage);
		}
	}

	@Override
	public void onStart() {
	}
}
