/*
 * Callback for StreamLoader uploads that reads the text as a Result envelope like ModelCallback,
 * but with no empty or "{}" test and with only the url attached. Text Gson cannot read as a Result
 * reports ERROR_PARSE_RESULT. Code 0 reports success with origin 2, mapping data to modelClass
 * when set. Other codes go to the loader's onFailure. The a() and a(long, long) overrides are left
 * empty.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import org.json.JSONObject;

class StreamCallback extends c.a.a.e.a_2<String> {

	@Override
	public void a() {
	}

	@Override
	public void a(long count, long current) {
	}

	@Override
	public void a(String t) {
		Result result = null;
		try {
			result = JoyApp.getInstance().getGson().fromJson(t, Result.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// data stays the raw text when no modelClass is set or parsing to it throws.
		Object data = t;
		if (result == null) {
			loader.onFailure(Result.ERROR_PARSE_RESULT);
		} else {
			result.url = loader.url;
			if (result.code == 0) {
				if (loader.modelClass != null) {
					try {
						String json;
						JSONObject jo;
						// A jsonKey narrows parsing to the object under that key; a missing key
						// uses the whole text.
						if (loader.jsonKey != null) {
							jo = new JSONObject(t);
							if (jo.has(loader.jsonKey)) {
								json = jo.getJSONObject(loader.jsonKey).toString();
							} else {
								json = t;
							}
						} else {
							json = t;
						}
						data = JoyApp.getInstance().getGson().fromJson(json, loader.modelClass);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				loader.onSuccessResult(result, data, 2);
			} else {
				loader.onFailure(result);
			}
		}
	}

	@Override
	public void a(Throwable t, int errorNo, String strMsg) {
		DebugLog.traceFormat("t=%s, errorNo=%s, strMsg=%s", t, errorNo, strMsg);
		super.a(t, errorNo, strMsg);
		loader.onFailure(new Result(errorNo, strMsg));
	}

	StreamCallback(StreamLoader streamloader) {
		super();
		loader = streamloader;
	}

	final StreamLoader loader;
}
