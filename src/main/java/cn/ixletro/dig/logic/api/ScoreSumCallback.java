/*
 * Wraps a caller's DataListener for the score list. On success it copies a sumScore value from the
 * response onto the owning MessageManager, then forwards the event. Start and failure events pass
 * through untouched.
 */
package cn.ixletro.dig.logic.api;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ScoreSumCallback implements DataListener {
	final MessageManager manager;
	final DataListener callback;
	
	ScoreSumCallback(MessageManager manager, DataListener callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFail(DataFail fail) {
		if (callback != null) {
			callback.onFail(fail);
		}
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// The response's url string is parsed as a JSON object; when it is null, sumScore keeps
		// its previous value.
		if (success.url != null) {
			try {
				JSONObject obj = new JSONObject(success.url);
				if (obj.has("sumScore")) {
					// optInt reads the value as an int, e.g. {"sumScore":120} sets
					// manager.sumScore to 120.
					manager.sumScore = obj.optInt("sumScore");
				}
			} catch (JSONException e) {
				// Malformed JSON only prints a stack trace; the caller still receives onSuccess.
				e.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onSuccess(success);
		}
	}

}
