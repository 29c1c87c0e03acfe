/*
 * Listener for a delete request started from a PostActionDialog. At start it dismisses the owner's
 * dialog and shows a deleting-wait message, and on either result, unless the Activity is
 * finishing, it dismisses loading and toasts the outcome. Success also sends an app-wide broadcast
 * through JoyApp carrying the post id.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.os.Bundle;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class PostDeleteCallback implements DataListener {
	final PostActionDialog owner;

	PostDeleteCallback(PostActionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.dismissDialog();
		UiHelper.showDialogMessage(owner.context,owner.context.getString(R.string.deleting_wait));
	}

	@Override
	public void onFail(DataFail result) {
		// A finishing Activity skips both the loading dismissal and the toast.
		if (! ((Activity)owner.context).isFinishing() ) {
			UiHelper.dismissLoading(owner.context);
			Result.toastMsgByErrorCode(result);
		}
	}

	@Override
	public void onSuccess(DataSuccess result) {
		if (! ((Activity)owner.context).isFinishing() ) {
			UiHelper.dismissLoading(owner.context);
			Result.toastMsgBySuccess(result);
			
			//---- broadcast --
			Bundle data = new Bundle();
			data.putString("post_id", owner.post.id);
			JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.DELETE_POST", data);
		}
	}
}
