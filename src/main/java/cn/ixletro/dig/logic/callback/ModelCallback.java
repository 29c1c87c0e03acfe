/*
 * Callback for ModelLoader that reads the text as a Result envelope before mapping it to the
 * loader's model. Empty text, "{}", or text Gson cannot read as a Result reports
 * ERROR_PARSE_RESULT. A nonzero code goes to loader.onFailure, where ModelLoader acts on some
 * codes. Code 0 is reported with origin 2. Errors build a Result from the error number and
 * message, tagged with url and params.
 */
package cn.ixletro.dig.logic.callback;

import android.text.TextUtils;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import org.json.JSONObject;

class ModelCallback extends c.a.a.e.a_2<String> {
	@Override
	public void a(String t) {
		if (TextUtils.isEmpty(t) || "{}".equals(t)) {
			loader.onFailure(Result.ERROR_PARSE_RESULT);
		} else {
			Result result = null;
			try {
				result = JoyApp.getInstance().getGson().fromJson(t, Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// data starts as the raw text and stays so when no modelClass is set or model parsing
			// throws, so success may carry either a String or a model.
			Object data = t;
			if (result == null) {
				loader.onFailure(Result.ERROR_PARSE_RESULT);
			} else {
				result.url = loader.url;
				result.params = loader.params;
				if (result.code == 0) {
					if (loader.modelClass != null) {
						try {
							String json;
							JSONObject jo;
							// With a jsonKey only the object under that key is parsed, e.g.
							// {"code":0,"user":{...}} with key user parses just {...}. A missing
							// key falls back to the whole text, and a non-object value throws,
							// leaving data as the raw text.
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

	ModelCallback(ModelLoader modelloader) {
		super();
		loader = modelloader;
	}

	final ModelLoader loader;
}
