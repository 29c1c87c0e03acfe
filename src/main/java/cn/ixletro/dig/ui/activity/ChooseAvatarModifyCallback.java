/*
 * Follows the avatar upload: on start it shows an uploading message whose dialog cancels the
 * upload, on success it hides loading and calls onAvatarUploaded, and on error it logs the code
 * and message, hides loading and shows the upload message for that code.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.DebugLog;

/**
 * 修改回调
 */
class ChooseAvatarModifyCallback implements ResultListener {
	
	final ChooseAvatarActivity activity;
	
	ChooseAvatarModifyCallback(ChooseAvatarActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess() {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			
			activity.onAvatarUploaded();
		}
	}

	@Override
	public void onError(int errorNo, String errorMessage) {
		if (!activity.isFinishing()) {
			DebugLog.traceMessage("modify onFail! errorNo = " + errorNo + ", strMsg = " + errorMessage);
			
			activity.hideLoading();
			activity.showUploadMessage(errorNo);
		}
	}

	@Override
	public void onStart() {
		// progress
		activity.showLoading(activity.getString(R.string.message_uploading_avatar), 
				new ChooseAvatarCancelListener(this));
	}
}
