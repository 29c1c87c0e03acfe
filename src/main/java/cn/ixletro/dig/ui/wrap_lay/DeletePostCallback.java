/*
 * Request listener for deleting a post. It closes the menu and shows a delete message when the
 * request starts. On success it sends an app-wide broadcast carrying the post id, so other screens
 * can drop the post; failures only show an error toast.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.os.Bundle;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

class DeletePostCallback implements DataListener {

	final PostMenuPopup menu;

	DeletePostCallback(PostMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onStart() {
		menu.dismiss();
		// This callback shows a dialog message at start, while the other menu callbacks clear it.
		String message = menu.context.getString(R.string.msg_delete_theme);
		UiHelper.showDialogMessage(menu.context, message);
	}

	@Override
	public void onFail(DataFail fail) {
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
			Bundle args = new Bundle();
			// Read when the request succeeds, so menu.post must still be the deleted post at that
			// point.
			args.putString("post_id", menu.post.id);
			JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.DELETE_POST", args);
		}
	}

}
