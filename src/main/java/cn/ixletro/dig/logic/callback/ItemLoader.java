/*
 * Loads one object of itemClass. onRefresh signals start and fails with ERROR_NET_RESULT when no
 * network is available. Otherwise it passes url, params and an ItemCallback to the client, and the
 * callback parses the text into item. onReload replays a held item with origin 1 and loads again
 * only when none is held.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;

public class ItemLoader<T> extends DataLoader {

	protected String url;
	c.a.a.e.b_2 params;
	private Class<T> itemClass;
	T item;

	public ItemLoader() {

	}

	public ItemLoader(String url, Class<T> itemClass) {
		this.url = url;
		this.itemClass = itemClass;
	}

	private c.a.a.e.a_2<String> newCallback() {
		return new ItemCallback(this);
	}

	public void setParams(c.a.a.e.b_2 params) {
		this.params = params;
	}

	public void setItemClass(Class<T> itemClass) {
		this.itemClass = itemClass;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Any exception during Gson parsing is printed and yields null.
	 */
	public T parseItem(String json) {
		T result = null;
		try {
			result = JoyApp.getInstance().getGson().fromJson(json, this.itemClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onReload() {
		if (item == null) {
			this.onRefresh();
		} else {
			onSuccess(item, 1);
		}
	}

	@Override
	public void onRefresh() {
		notifyStart();
		if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
			onFailure(Result.ERROR_NET_RESULT);
		} else {
			DebugLog.traceFormat("url = %s", url);
			// A missing params object is created empty here and kept for later calls and for the
			// Result the callback builds on error.
			if (params == null) {
				params = new c.a.a.e.b_2();
			}
			// cacheEnabled picks between the three-argument client.a and the four-argument one
			// with false.
			if (cacheEnabled) {
				client.a(url, params, newCallback());
			} else {
				client.a(url, params, newCallback(), false);
			}
		}
	}

}
