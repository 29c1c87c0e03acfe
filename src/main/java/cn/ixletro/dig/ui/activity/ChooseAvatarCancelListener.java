/*
 * When the upload dialog is cancelled, makes sure the avatar uploader exists and then cancels it.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

/**
 * 取消请求
 */
class ChooseAvatarCancelListener implements DialogInterface.OnCancelListener {
	
	final ChooseAvatarModifyCallback callback;
	
	ChooseAvatarCancelListener(ChooseAvatarModifyCallback cb) {
		callback = cb;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// ensureUploader runs first so avatarUploader is set before cancel is called on it.
		callback.activity.ensureUploader();
		
		callback.activity.avatarUploader.cancel();
	}
}
