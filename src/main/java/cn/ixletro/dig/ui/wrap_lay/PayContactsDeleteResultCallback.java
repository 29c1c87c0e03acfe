/*
 * Reports the result of a pay-contact delete request: it clears the dialog message on start,
 * dismisses loading and toasts the error on failure, and on success removes the contact's row view
 * and its data from the layout.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class PayContactsDeleteResultCallback implements DataListener {

	final DeletePayContactsConfirmListener parent;

	PayContactsDeleteResultCallback(DeletePayContactsConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		UiHelper.clearDialogMessage((Context) parent.lay.context);
	}

	@Override
	public void onFail(DataFail error) {
		UiHelper.dismissLoading((Context) parent.lay.context);
		Result.toastMsgByErrorCode(error);
	}

	@Override
	public void onSuccess(DataSuccess success) {
		UiHelper.dismissLoading((Context) parent.lay.context);
		Result.toastMsgBySuccess(success);

		// Delete view and update control.
		parent.lay.contactsLayout.removeView((View) parent.lay.viewMap.get(parent.contacts));

		parent.lay.applyLayType();

		// Update data.
		parent.lay.viewMap.remove(parent.contacts);
		// The map entry is dropped only after the view removal, because that removal looks the row
		// view up in viewMap by the same contact key.
		parent.lay.removeContacts(parent.contacts);
	}
}
