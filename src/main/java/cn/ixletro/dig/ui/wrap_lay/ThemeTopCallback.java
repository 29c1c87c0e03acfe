/*
 * Listener for a pin-to-top request started from a PostActionDialog: at start it dismisses the
 * owner's dialog and clears the dialog message, and on a result, unless the Activity is finishing,
 * it dismisses loading and toasts the outcome. Success also flips the post's top flag and notifies
 * the owner.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ThemeTopCallback implements DataListener {
	final PostActionDialog owner;
	final boolean themeTop;

	ThemeTopCallback(PostActionDialog owner, boolean themeTop) {
		this.owner = owner;
		this.themeTop = themeTop;
	}

	@Override
	public void onStart() {
		owner.dismissDialog();
		UiHelper.clearDialogMessage(owner.context);
	}

	@Override
	public void onFail(DataFail result) {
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
			// The stored flag is negated; after that the owner is told the action was handled, and
			// then broadcastTopPost runs with the post already updated.
			owner.post.setBeThemeTop(!themeTop);
			owner.notifyHandled();
			owner.broadcastTopPost();
		}
	}
}
