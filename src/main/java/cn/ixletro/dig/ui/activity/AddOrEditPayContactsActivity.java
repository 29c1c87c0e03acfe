/*
 * Provides a form for a receiver's name, phone and address that either adds a new contact or
 * updates the one passed in the edit_contacts extra. The presence of that extra decides the
 * prefilled fields and the submit label. Both saveContacts and updateContacts validate through
 * buildContacts and report to the same saveCallback. hasEditingContacts, saveContacts and
 * updateContacts are package-visible for AddContactsSubmitListener.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.util.InputValidator;
import cn.ixletro.dig.util.UiHelper;

public class AddOrEditPayContactsActivity extends BaseActivity {

	private EditText receiverNameInput;
	private EditText receiverPhoneInput;
	private EditText receiverAddressInput;
	private PerformOrderApi payContactsService;

	private PayContacts editingContacts;

	/**
	 * True only when the activity was opened with a contact to edit.
	 */
	final boolean hasEditingContacts() {
		return editingContacts != null;
	}

	private void ensureService() {
		if (payContactsService == null) {
			payContactsService = new PerformOrderApi();
		}
	}

	/**
	 * One listener instance is shared by add and update requests and is created at field
	 * initialization, so it exists before any submit.
	 */
	private DataListener saveCallback = new AddOrEditPayContactsCallback(this);

	final void updateContacts() {
		ensureService();
		PayContacts contact = buildContacts();
		if (contact != null) {
			// Copies the edited contact's rId into the new object so the update targets that
			// record. This dereferences editingContacts, so it needs edit mode.
			contact.rId = editingContacts.rId;
			payContactsService.updateContacts(contact, saveCallback);
		}
	}

	final void saveContacts() {
		ensureService();
		PayContacts contact = buildContacts();
		if (contact != null) {
			payContactsService.addContacts(contact, saveCallback);
		}
	}

	/**
	 * Fields are checked in the order name, phone, address, and the method returns null at the
	 * first failure, so one problem is reported per submit. A phone rejected by isValidPhone
	 * returns null without a message from this method.
	 */
	private PayContacts buildContacts() {

		String name = receiverNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			UiHelper.showMessageRes(R.string.pay_contacts_name_empty);
			return null;
		}

		String phone = receiverPhoneInput.getText().toString().trim();

		if (!InputValidator.isValidPhone(phone)) {
			return null;
		}

		String address = receiverAddressInput.getText().toString().trim();
		if (TextUtils.isEmpty(address)) {
			UiHelper.showMessageRes(R.string.pay_contacts_address_empty);
			return null;
		}

		PayContacts p = new PayContacts();
		p.receiver = name;
		p.receiverPhone = phone;
		p.receiverAddress = address;
		return p;
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_mid_with_back;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.add_pay_contacts_lay;
	}

	@Override
	public boolean parseIntent() {
		// A missing extra leaves editingContacts null, which means add mode; parseIntent never
		// rejects the intent.
		editingContacts = (PayContacts) getIntent().getSerializableExtra("edit_contacts");
		return true;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.page_bg_white));
		((TextView) findViewById(R.id.title)).setText(R.string.pay_contacts_title);
		receiverNameInput = (EditText) findViewById(R.id.receiver);
		receiverPhoneInput = (EditText) findViewById(R.id.receiver_phone);
		receiverAddressInput = (EditText) findViewById(R.id.receiver_address);

		// Only the name field is capped, at 25 characters.
		UiHelper.setMaxLengthFilter(receiverNameInput, 25);

		if (hasEditingContacts()) {
			// Null fields of the edited contact are shown as empty strings.
			receiverNameInput.setText(editingContacts.receiver == null ? "" : editingContacts.receiver);
			receiverPhoneInput.setText(editingContacts.receiverPhone == null ? "" : editingContacts.receiverPhone);
			receiverAddressInput.setText(editingContacts.receiverAddress == null ? "" : editingContacts.receiverAddress);
		}

		TextView submitBtn = (TextView) findViewById(R.id.submit_contacts);
		// The submit label reflects the mode, using the edit text when a contact was passed in and
		// the add text otherwise.
		submitBtn.setText(hasEditingContacts() ? R.string.pay_contacts_edit_submit : R.string.pay_contacts_add_submit);
		UiHelper.clearClickListener(submitBtn);
		UiHelper.setDebouncedClickListener(submitBtn, new AddContactsSubmitListener(this));

	}

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden after super.finish, using the name field as its anchor.
		UiHelper.hideKeyboard(this, (View) receiverNameInput);
	}

	@Override
	public void initData() {

	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onAccountChanged() {
		// An account change closes the form.
		finish();
	}

}
