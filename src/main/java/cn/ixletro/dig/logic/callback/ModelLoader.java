/*
 * Loads a single model whose text carries a Result envelope. load signals start and fails with
 * ERROR_NET_RESULT when there is no network. Otherwise it passes url, params and a ModelCallback
 * to the client and returns true. Reload and refresh both just call load. Failures pass through
 * onFailure, which acts on some Result codes before the base class notifies the listener. setModel
 * chooses the class and the optional key the callback parses.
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

public class ModelLoader<T> extends DataLoader {

	c.a.a.e.b_2 params;
	String url;
	Class<T> modelClass;

	public ModelLoader(String url) {
		super();
		this.url = url;
	}

	private c.a.a.e.a_2<String> newCallback() {
		return new ModelCallback(this);
	}

	public void setParams(c.a.a.e.b_2 params) {
		this.params = params;
	}

	@Override
	protected void onFailure(Result result) {
		// Code 2 logs the session out, shows need_login and opens login. Codes 3, 6 and 7 call
		// openNickEdit, openCompleteInfo and openBindPhone. Other codes only notify.
		switch (result.code) {
		case 2: // 需要登录
			UserSession.getInstance().logout(false);
			UiHelper.showMessageRes(R.string.need_login);
			ActivityRouter.getInstance().openLogin((Bundle) null);
			break;
		case 3:
			ActivityRouter.getInstance().openNickEdit();
			break;
		case 6:
			ActivityRouter.getInstance().openCompleteInfo();
			break;
		case 7:
			ActivityRouter.getInstance().openBindPhone();
			break;
		}
		super.onFailure(result);
	}

	String jsonKey;

	public void setModel(Class<T> modelClass, String jsonKey) {
		this.modelClass = modelClass;
		this.jsonKey = jsonKey;
	}

	@Override
	public void onReload() {
		load();
	}

	@Override
	public void onRefresh() {
		load();
	}

	/**
	 * Returns false only when no network is available; true means the callback was handed to the
	 * client, not that loading succeeded. params is passed as set, possibly null.
	 */
	public boolean load() {
		notifyStart();
		boolean started = false;
		if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
			onFailure(Result.ERROR_NET_RESULT);
		} else {
			if (cacheEnabled) {
				client.a(url, params, newCallback());
			} else {
				client.a(url, params, newCallback(), false);
			}
			started = true;
		}
		return started;
	}
}
