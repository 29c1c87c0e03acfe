/*
 * Listener for a request started from a PostActionDialog: at start it dismisses the owner's dialog
 * and clears the dialog message, and on a result, unless the Activity is finishing, it dismisses
 * loading and toasts the outcome. Success also updates the owner's post and calls notifyHandled.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class EssenceCallback implements DataListener {
	final PostActionDialog owner;
	final boolean essence;

	EssenceCallback(PostActionDialog owner, boolean essence) {
		this.owner = owner;
		this.essence = essence;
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
			// The stored flag is negated, so a callback built with essence true leaves the post
			// with essence false, and the reverse.
			owner.post.setBeEssence(!essence);
			owner.notifyHandled();
		}
	}
}
