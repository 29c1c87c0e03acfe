package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Redraws the user tab once the user is refreshed from the server; a failure keeps the cached
 * user on screen.
 */
class RefreshCallback implements DataListener {
	final MainTabUserLay owner;

	RefreshCallback(MainTabUserLay owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!owner.hostActivity.isFinishing()) {
			owner.showUserView();
		}
	}
}
