/*
 * Carries a successful load to DataListener.onSuccess: the parsed data, an origin code, an
 * optional Result and the page flags. Every constructor except the empty one chains to the
 * six-argument one. When not given, result is null, both page flags are false and url is null.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.ui.JoyApp;

import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class DataSuccess {
	public Result result;
	public Object data;
	public int origin;
	public boolean hasNext;
	public boolean noMore;
	/**
	 * Filled from the json argument; paged callbacks pass the raw text here.
	 */
	public String url;

	public DataSuccess() {

	}

	public DataSuccess(Result result, Object data, int origin) {
		this(result, data, origin, false, false, null);
	}

	public DataSuccess(Result result, Object data, int origin, boolean isNext, boolean noMore, String json) {
		this.result = result;
		this.data = data;
		this.origin = origin;
		this.hasNext = isNext;
		this.noMore = noMore;
		this.url = json;
	}

	public DataSuccess(Object data, int origin) {
		this(null, data, origin);
	}

	public DataSuccess(Object data, int origin, boolean isNext, boolean isNoMore, String json) {
		this(null, data, origin, isNext, isNoMore, json);
	}

	/**
	 * Parses data.toString() with the app Gson as a string-to-string map; returns null when data
	 * is null or the text is not valid JSON for that type.
	 */
	public Map<String, String> toMap() {
		Map<String, String> result = null;
		if (data != null) {
			try {
				result = JoyApp.getInstance().getGson().fromJson(data.toString(), new MapTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * True only for origin 2, which every callback here passes; replays of held data use 1.
	 */
	public boolean isFromNetwork() {
		return 2 == origin;
	}

	@Override
	public String toString() {
		return "DataSuccess [result=" + result + ", data=" + data + ", origin=" + origin + ", isNext=" + hasNext + ", isNoMore=" + noMore + "]";
	}
}
