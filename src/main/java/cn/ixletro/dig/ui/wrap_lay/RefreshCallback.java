package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.logic.api.ResultListener;

/**
 * Redraws the user tab once the user is refreshed from the server; a failure keeps the cached
 * user on screen.
 */
class RefreshCallback implements ResultListener {
	final MainTabUserLay owner;

	RefreshCallback(MainTabUserLay owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		if (!owner.hostActivity.isFinishing()) {
			owner.showUserView();
		}
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onStart() {
	}
}
