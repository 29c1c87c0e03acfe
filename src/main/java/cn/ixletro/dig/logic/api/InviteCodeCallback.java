/*
 * Handles the response of a bind-phone request. When logged in and the response has data, it
 * parses the data's string form as JSON, stores the phone and the returned inviteCode in the
 * session, and reports success.
 */
package cn.ixletro.dig.logic.api;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class InviteCodeCallback implements DataListener {

    InviteCodeCallback(UserManager manager, String phone, ResultListener listener) {
        this.userManager = manager;
        this.phone = phone;
        this.listener = listener;
    }

    final UserManager userManager;
    final String phone;
    final ResultListener listener;

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onFail(DataFail fail) {
        listener.onError(fail.result.code, fail.result.msg);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (UserSession.getInstance().isLoggedIn() && success.data != null) {
            try {
                JSONObject obj = new JSONObject(success.data.toString());
                if (obj.has("inviteCode")) {
                    String code = obj.getString("inviteCode");
                    UserSession.getInstance().updateBindPhone(phone, code);
                    listener.onSuccess();
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Reached when the JSON lacks inviteCode or fails to parse, and both cases become
            // onError(-1, ""). When not logged in or the data is null, neither success nor error
            // is reported.
            listener.onError(-1, "");
        }
    }
}
