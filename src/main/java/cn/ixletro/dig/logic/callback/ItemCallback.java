/*
 * Callback for ItemLoader. On a string it parses the item, stores it on the loader so later
 * reloads can replay it, and reports it with origin 2. On an error it builds a Result from the
 * error number and message, tagged with the loader's url and params.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.util.DebugLog;

class ItemCallback<T> extends c.a.a.e.a_2<String> {
	@Override
	public void a(String t) {
		super.a(t);
		// A null from parseItem is stored and reported as it is, so the next onReload loads again.
		loader.item = loader.parseItem(t);
		loader.onSuccess(loader.item, 2);
	}

	@Override
	public void a(Throwable t, int errorNo, String strMsg) {
		DebugLog.traceFormat("t=%s, errorNo=%s, strMsg=%s", t, errorNo, strMsg);
		super.a(t, errorNo, strMsg);
		Result result = new Result(errorNo, strMsg);
		result.url = loader.url;
		result.params = loader.params;
		loader.onFailure(result);
	}

	ItemCallback(ItemLoader itemloader) {
		super();
		loader = itemloader;
	}

	final ItemLoader loader;
}
