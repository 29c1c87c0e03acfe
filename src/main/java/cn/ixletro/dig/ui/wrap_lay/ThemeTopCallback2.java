/*
 * Request listener for pinning or unpinning a post. On success it flips the local pin flag,
 * notifies the menu's listener and broadcasts that the pinned posts changed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ThemeTopCallback2 implements DataListener {

	final PostMenuPopup menu;
	/**
	 * The post's pin state when the request was made, not the target state.
	 */
	final boolean top;

	ThemeTopCallback2(PostMenuPopup menu, boolean top) {
		this.menu = menu;
		this.top = top;
	}

	@Override
	public void onStart() {
		menu.dismiss();
		UiHelper.clearDialogMessage(menu.context);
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

			// With top false, as toggleThemeTop passes, the post becomes pinned; UnsetTopConfirm
			// passes true, which unpins it.
			menu.post.setBeThemeTop(!top);
			menu.notifyListener();
			menu.notifyTopPostChanged();
		}
	}

}
