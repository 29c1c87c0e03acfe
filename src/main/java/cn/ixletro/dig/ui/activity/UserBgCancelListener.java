/*
 * Cancel handler for the upload dialog: it calls ensureLoaders on the owner's activity, then
 * cancels that activity's uploader.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class UserBgCancelListener implements DialogInterface.OnCancelListener {
	
	final UserBgUploadCallback owner;
	
	UserBgCancelListener(UserBgUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.ensureLoaders();
		owner.activity.uploader.cancel();
	}
}
