/*
 * Reports the background upload for ChooseUserBgActivity. Start shows a loading dialog whose
 * cancel goes to UserBgCancelListener. Success hides it and calls onBgUploaded, and an error logs
 * the details before passing errno to showUploadMessage. Results that arrive after the activity is
 * finishing are dropped.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.R;

class UserBgUploadCallback implements ResultListener {
	
	final ChooseUserBgActivity activity;
	
	UserBgUploadCallback(ChooseUserBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.isFinishing()) {
			return;
		}
		
		activity.hideLoading();
		activity.onBgUploaded();
	}

	@Override
	public void onError(int errno, String strMsg) {
		if (activity.isFinishing()) {
			return;
		}
		
		DebugLog.traceMessage("modify onFail! errorNo = " + 
				errno + ", strMsg = "+ strMsg);
		
		activity.hideLoading();
		activity.showUploadMessage(errno);
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(R.string.user_bg_uploading), 
				new UserBgCancelListener(this));
	}
}
