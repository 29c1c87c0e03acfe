/*
 * Carries the answer of ThemeService.loadThemeDetail, started by ThemeHeaderView.bind, back to
 * that view, and toasts failures.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Shows the loaded theme in its header; results after the screen is finishing are dropped.
 */
class ThemeHeaderLoadCallback implements DataListener {
	final ThemeHeaderView view;

	ThemeHeaderLoadCallback(ThemeHeaderView view) {
		this.view = view;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		// A late answer must not toast over a screen that is closing.
		if (!view.activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Null data or data of another type is ignored, leaving the header as it was.
		if (!view.activity.isFinishing() && success.data instanceof SocialThemeDetail) {
			view.show((SocialThemeDetail) success.data);
		}
	}
}
