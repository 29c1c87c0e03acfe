/*
 * Wraps a caller's optional DataListener for the add-contact request, forwarding start and failure
 * unchanged and turning a success into either a parse failure or a confirmed add. On a confirmed
 * add it copies the returned rId into the PayContacts it was built with, notifies the listener,
 * and then broadcasts that contact under the add action.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

import java.util.Map;

class AddContactsCallback implements DataListener {
    final DataListener listener;
    final PayContacts contacts;

    AddContactsCallback(DataListener listener, PayContacts contacts) {
        this.listener = listener;
        this.contacts = contacts;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFail(DataFail dataFail) {
        if (listener != null) {
            listener.onFail(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {

        Map<String, String> dataMap = result.toMap();

        // A null map and a map without the rId key are both treated as an unparseable response:
        // the listener gets ERROR_PARSE_RESULT and no broadcast is sent.
        if (dataMap == null || !dataMap.containsKey("rId")) {
            if (listener != null) {
                listener.onFail(new DataFail(Result.ERROR_PARSE_RESULT));
            }

            return;
        }

        String rId = dataMap.get("rId");
        // A present but empty rId, e.g. {"rId": ""}, fails the same way, so the broadcast only
        // ever carries a contact with a non-empty id.
        if (TextUtils.isEmpty(rId)) {
            if (listener != null) {
                listener.onFail(new DataFail(Result.ERROR_PARSE_RESULT));
            }

            return;
        }

        // Written into the caller's own PayContacts before notifying, so both the listener and the
        // broadcast see the new id.
        this.contacts.rId = rId;
        if (listener != null) {
            listener.onSuccess(result);
        }

        Bundle data = new Bundle();
        data.putSerializable("pay_contacts", this.contacts);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ADD_PAY_CONTACTS", data);
    }
}
