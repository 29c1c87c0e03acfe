/*
 * Forwards an update-contact request's callbacks to an optional listener and, on success,
 * broadcasts the edited contact under the modify action.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class ModifyContactsCallback implements DataListener {
    final DataListener listener;
    final PayContacts contacts;

    ModifyContactsCallback(DataListener listener, PayContacts contacts) {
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
        if (listener != null) {
            listener.onSuccess(result);
        }

        // Unlike the add path, the response is not inspected: any success broadcasts the contact
        // exactly as it was sent, with no fields read back from the result.
        Bundle data = new Bundle();
        data.putSerializable("pay_contacts", this.contacts);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MODIFY_PAY_CONTACTS", data);
    }
}
