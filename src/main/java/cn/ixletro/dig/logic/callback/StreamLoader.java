/*
 * Passes an InputStream and its length, with url and a new StreamCallback, to the client after
 * signalling start; without network it fails with ERROR_NET_RESULT instead. Failures go through
 * onFailure. For code 2 it logs out, shows need_login and opens login; for code 3 it calls
 * openNickEdit. The base class then notifies the listener.
 */
package cn.ixletro.dig.logic.callback;

import android.os.Bundle;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.io.InputStream;

public class StreamLoader<T> extends DataLoader {

	String url;
	Class<T> modelClass;

	public StreamLoader(String url) {
		super();
		this.url = url;
	}

	@Override
	protected void onFailure(Result result) {
		switch (result.code) {
		case 2: // 需要登录
			UserSession.getInstance().logout(false);
			UiHelper.showMessageRes(R.string.need_login);
			ActivityRouter.getInstance().openLogin((Bundle) null);
			break;
		case 3:
			ActivityRouter.getInstance().openNickEdit();
			break;
		}
		super.onFailure(result);
	}

	String jsonKey;

	public void upload(InputStream stream, int length) {
		notifyStart();
		if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
			onFailure(Result.ERROR_NET_RESULT);
		} else {
			client.a(url, stream, length, new StreamCallback(this));
		}
	}
}
