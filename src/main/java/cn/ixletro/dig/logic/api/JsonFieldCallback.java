/*
 * Wraps a DataListener and, on success, tries to pick up a paging value for the recommended-theme
 * list before forwarding. It parses the message's url field as a JSON object. If that object has
 * the key returned by recommendThemeList.getPageKey(), the value is stored in the manager's
 * recommendPage.
 */
package cn.ixletro.dig.logic.api;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class JsonFieldCallback implements DataListener {

    final ThemeService manager;
    final DataListener listener;

    JsonFieldCallback(ThemeService manager, DataListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(DataSuccess successMsg) {
        if (successMsg.url != null) {
            try {
                JSONObject jsonObj = new JSONObject(successMsg.url);
                if (jsonObj.has(manager.recommendThemeList.getPageKey())) {
                    // optInt yields 0 for a non-numeric value, so a value of "x" sets
                    // recommendPage to 0 instead of keeping the old page.
                    manager.recommendPage = jsonObj.optInt(
                            manager.recommendThemeList.getPageKey());
                }

            } catch (JSONException e) {
                // Malformed JSON is only logged. recommendPage keeps its old value and the
                // listener is still told of success.
                e.printStackTrace();
            }
        }
        if (listener != null) listener.onSuccess(successMsg);
    }
}
