/*
 * Shows a ticket order in one of two modes chosen by the "uiType" extra: a send mode that builds a
 * new order from a passed ticket, or a detail mode that loads an existing order by id. parseIntent
 * picks the mode and rejects bad input, initViews and bindViews bind the views, and initData lays
 * out send mode and calls loadOrder, whose results go to callback objects given this activity.
 * showOrder renders the `order` field and runs applyOrderStatus to switch between the paid and
 * pending layouts. Submit leads to submitOrder, then to a pay-info request, then to startPay,
 * which disables the button until a "Pay" broadcast arrives; that result may reload the order
 * under a new status. uiType is shared mutable state: refreshOrderStatus and applyOrderStatus
 * rewrite it, so later layout and submit behaviour follow the latest status.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.pay.PayManager;
import cn.ixletro.dig.ui.wrap_lay.ChooseCountLay;
import cn.ixletro.dig.ui.wrap_lay.CountDownSquareLay;
import cn.ixletro.dig.ui.wrap_lay.IndexSelectListener;
import cn.ixletro.dig.ui.wrap_lay.PayContactsLay;
import cn.ixletro.dig.ui.wrap_lay.PayTypeLay;
import cn.ixletro.dig.ui.wrap_lay.ReadProtocolTxt;
import cn.ixletro.dig.ui.wrap_lay.YesOrNoLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.data.AppSettings;

public class TicketOrderActivity extends BaseActivity implements
		IndexSelectListener {
	/**
	 * Created lazily by ensurePayLogic the first time startPay gets pay info.
	 */
	private PayManager		payLogic;
	private PerformOrderApi	orderLogic;

	/**
	 * Mode and order status code, read from the intent and tested only through the PerformOrder
	 * isFor* and isStatusInvalid helpers; pay results can change it later.
	 */
	private int				uiType;
	private String			orderId;
	/**
	 * Set only in send mode; it supplies the ticket id, the unit price and the buy limits.
	 */
	private PerformTicket	ticket;
	/**
	 * Package-private, so other classes in this package can set it; showOrder does nothing while
	 * it is null.
	 */
	PerformOrder			order;

	private TextView	headerTitle;
	// ticket view
	private View		ticketInfoView;
	private TextView	ticketTitleText;
	private TextView	ticketTypeText;
	private TextView	statusText;
	private View		countLabelView;
	private TextView	titleText;
	private TextView	countText;
	private TextView	priceText;
	private TextView	orderNoText;
	private View		countDownRow;
	private View payTypeRow;
	private ChooseCountLay	countLay;
	private CountDownSquareLay	countDown;
	// other view
	private EditText	leaveMessageEdit;
	private ReadProtocolTxt	protocolTxt;
	private PayTypeLay	payTypeLay;
	PayContactsLay	payContactsLay;
	private YesOrNoLay	chooseBillYesNo;
	private View		leaveMessageView;
	private View		footerView;
	TextView	submitButton;

	/**
	 * Returned by PayManager.pay and passed to markPayTimeout on every onResume; it is null until
	 * the first payment starts.
	 */
	private String payUrl;
	/**
	 * Both pay-info requests in submitOrder deliver to this one listener.
	 */
	private DataListener	payCallback = new TicketOrderPayCallback(this);

	private void ensurePayLogic() {
		if (payLogic == null) {
			payLogic = new PayManager(this);
		}
	}

	/**
	 * Outside send mode only the header title changes, and applyOrderStatus sets the rest later.
	 * It relies on views bound in initViews, so it must run after them.
	 */
	private void refreshSendView() {
		headerTitle.setText(isSendMode() ? R.string.order_send : R.string.order_detail);
		if (isSendMode()) {
			ticketTitleText.setText(ticket.title == null ? "" : ticket.title);
			ticketTypeText.setText(ticket.getTypeTxtResId());
			ticketInfoView.setVisibility(View.GONE);
			countLabelView.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
			// Caps the count chooser at what this ticket lets the user buy; the count itself
			// starts at 1 from initViews.
			countLay.setMaxCount(ticket.getCanBuyCount());
			countLay.setVisibility(View.VISIBLE);
			payTypeRow.setVisibility(View.GONE);
			titleText.setText(R.string.order_leavemessage_label);
			leaveMessageEdit.setGravity(Gravity.CENTER);
			leaveMessageEdit.setHint(R.string.hint_optional_for_order);
			leaveMessageEdit.setEnabled(true);
			footerView.setVisibility(View.VISIBLE);
			submitButton.setText(R.string.pay_once_confirm);
			submitButton.setVisibility(View.VISIBLE);
			chooseBillYesNo.setEnabled(true);
		}
	}

	final void showOrder() {
		if (order != null) {
			// Runs first so the rows match the order's status before they are filled.
			applyOrderStatus(order.status);
			// Contacts come from the order's own receiver fields and are shown read-only.
			payContactsLay.setOnlyShowData(new PayContacts(order.receiver, order.receiverPhone, order.receiverAddress));
			if (!isSendMode()) {
				payTypeLay.setShowPayType(order.payType);
			}
			ticketTitleText.setText(order.getOrderTicketTitle());
			ticketTypeText.setText(PerformTicket.getTypeTxtResId(order.getOrderTicketType()));
			countText.setText(String.valueOf(order.num));
			priceText.setText(FormatUtils.formatTrimmedFloat(order.totalPrice));
			orderNoText.setText(order.orderNo == null ? "" : order.orderNo);
			chooseBillYesNo.setChooseYes(order.isOrderNeedBill());
			if (TextUtils.isEmpty(order.leaveMessage)) {
				leaveMessageView.setVisibility(View.GONE);
			} else {
				leaveMessageView.setVisibility(View.VISIBLE);
				leaveMessageEdit.setText(order.leaveMessage);
			}
			// Only a non-paid order counts down. Any other status stops the timer, so a countdown
			// started while the order was pending stops once a reload brings a different status.
			if (isNonPaidMode()) {
				countDownRow.setVisibility(View.VISIBLE);
				countDown.setTimelistener(new TicketOrderSeatListener(this));
				countDown.start();
			} else {
				countDown.stop();
			}
		}
	}

	private void loadOrderForSend() {
		ensureOrderLogic();
		// Send mode has no order to fetch yet, so it loads the user's contact list instead.
		orderLogic.loadContactsList(new TicketOrderListCallback(this));
	}

	private void loadOrderById() {
		ensureOrderLogic();
		orderLogic.loadOrderDetail(orderId, 1, new TicketOrderDetailCallback(this));
	}

	/**
	 * Send mode builds and submits a new order. Non-paid mode asks for fresh pay info for the
	 * existing order id. Every other mode, or a missing order, does nothing.
	 */
	final void submitOrder() {
		ensureOrderLogic();
		if (isSendMode()) {
			PerformOrder orderItem = buildOrder();
			if (orderItem != null) {
				orderLogic.loadPayInfo(orderItem, payCallback);
			}
		} else if (isNonPaidMode() && order != null) {
			orderLogic.loadAnewPayInfo(order.orderId, payCallback);
		}
	}

	/**
	 * Returns null after showing one message for the first failed check, in this order: no ticket,
	 * no chosen contact, protocol not marked read. Otherwise it returns a new order that carries
	 * only the ticket id from the passed ticket.
	 */
	private PerformOrder buildOrder() {
		PerformOrder orderItem = null;
		if (ticket == null) {
			UiHelper.showMessageRes(R.string.unexcepted_error_sorry);
		} else {
			PayContacts contacts = payContactsLay.getChoosePayContacts();
			if (contacts == null) {
				UiHelper.showMessageRes(R.string.toast_pay_contacts_can_not_null);
			} else if (!protocolTxt.isReaded()) {
				UiHelper.showMessageRes(R.string.can_order_toast);
			} else {
				orderItem = new PerformOrder();
				orderItem.content = new PerformTicket();
				orderItem.content.ticketId = ticket.ticketId;
				orderItem.num = countLay.getCount();
				// The unit price times the chosen count: a price of 80 with 3 tickets gives 240.
				orderItem.totalPrice = ticket.getSellingTicketPrice() * orderItem.num;
				orderItem.rId = contacts.rId;
				orderItem.payType = payTypeLay.getPayType();
				orderItem.setIsNeedBill(chooseBillYesNo.isChooseYes());
				// The text is trimmed, and a blank message leaves leaveMessage unset; initViews
				// caps the input at 50 characters.
				String message = leaveMessageEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(message)) {
					orderItem.leaveMessage = message;
				}
			}
		}
		return orderItem;
	}

	final void loadOrder() {
		if (!isSendMode()) {
			loadOrderById();
		} else {
			loadOrderForSend();
		}
	}

	/**
	 * Submit stays disabled until a pay broadcast arrives; onBroadcast re-enables it.
	 * payUrl is kept so onResume can mark it timed out.
	 */
	void startPay(PayInfo payInfo) {
		// A null payInfo is ignored and the submit button stays enabled.
		if (payInfo != null) {
			ensurePayLogic();
			setSubmitEnabled(false);
			// The pay type is read from payTypeLay now, at the moment payment starts.
			payUrl = payLogic.pay(this, payInfo, payTypeLay.getPayType());
		}
	}

	/**
	 * Invalid status codes, and a status equal to the current uiType, are ignored. Otherwise the
	 * page switches to the given order id and status and reloads its details, so a send-mode page
	 * becomes a detail page. For example, a pending page that gets refreshOrderPaid reloads with
	 * uiType 1, while a second identical result does nothing.
	 */
	private void refreshOrderStatus(String id, int paid) {
		if (!PerformOrder.isStatusInvalid(paid)) {
			if (paid != uiType) {
				orderId = id;
				uiType = paid;
				loadOrderById();
			}
		}
	}

	/**
	 * Does nothing until initViews has bound submitButton.
	 */
	private void setSubmitEnabled(boolean enabled) {
		if (submitButton != null) {
			submitButton.setEnabled(enabled);
		}
	}

	private void refreshOrderPaid(String id) {
		refreshOrderStatus(id, 1);
	}

	/**
	 * Invalid codes keep the previous uiType, but the header and the countdown row are still
	 * reset. The countdown row is hidden here, and showOrder shows it again for non-paid orders. A
	 * paid or delivered order is read-only with no submit button. A non-paid order is read-only
	 * with a pay-now button. Any other status, such as send mode, keeps its existing rows.
	 */
	private void applyOrderStatus(int paid) {
		if (!PerformOrder.isStatusInvalid(paid)) {
			uiType = paid;
		}
		headerTitle.setText(isSendMode() ? R.string.order_send : R.string.order_detail);
		countDownRow.setVisibility(View.GONE);
		countDown.setVisibility(View.GONE);
		if (PerformOrder.isForPaidOrDeliver(uiType)) {
			ticketInfoView.setVisibility(View.VISIBLE);
			statusText.setText(R.string.order_pay_success);
			countLabelView.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			countLay.setVisibility(View.GONE);
			payTypeRow.setVisibility(View.VISIBLE);
			titleText.setText(R.string.order_leave_message);
			leaveMessageEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			leaveMessageEdit.setHint("");
			leaveMessageEdit.setEnabled(false);
			footerView.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			chooseBillYesNo.setEnabled(false);
		} else if (isNonPaidMode()) {
			ticketInfoView.setVisibility(View.VISIBLE);
			statusText.setText(R.string.order_pending_pay);
			countLabelView.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			countLay.setVisibility(View.GONE);
			payTypeRow.setVisibility(View.GONE);
			titleText.setText(R.string.order_leave_message);
			leaveMessageEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			leaveMessageEdit.setHint("");
			leaveMessageEdit.setEnabled(false);
			footerView.setVisibility(View.GONE);
			submitButton.setText(R.string.pay_immediate);
			submitButton.setVisibility(View.VISIBLE);
			chooseBillYesNo.setEnabled(false);
		}
	}

	private void refreshOrderDeliver(String id) {
		refreshOrderStatus(id, 2);
	}

	@Override
	public boolean parseIntent() {
		// A missing extra gives 0.
		uiType = getIntent().getIntExtra("uiType", 0);
		// A send-mode ticket needs an id and a positive selling price. If it fails, the intent
		// still gets the order-id check below.
		if (isSendMode()) {
			ticket = (PerformTicket) getIntent().getSerializableExtra("ticket");
			if (ticket != null && ticket.ticketId != null && ticket.getSellingTicketPrice() > 0) {
				return true;
			}
		}
		if (!PerformOrder.isStatusInvalid(uiType)) {
			orderId = getIntent().getStringExtra("orderId");
			if (!TextUtils.isEmpty(orderId)) {
				return true;
			}
		}
		// When both checks fail, the user sees an error, the page finishes and the method returns
		// false.
		UiHelper.showMessageRes(R.string.unexcepted_error_sorry);
		finish();
		return false;
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		// Pay results plus contact additions and edits, all handled in onBroadcast.
		intentFilter.addAction("cn.ixletro.dig.action.Pay");
		intentFilter.addAction("cn.ixletro.dig.action.ADD_PAY_CONTACTS");
		intentFilter.addAction("cn.ixletro.dig.action.MODIFY_PAY_CONTACTS");
	}

	@Override
	public void onBroadcast(String action, Bundle data) {
		if ("cn.ixletro.dig.action.Pay".equals(action)) {
			// Only bundles that PayManager.isPayResult accepts are handled, and the order id comes
			// from PayManager.getPayResult rather than from the bundle.
			if (PayManager.isPayResult(data)) {
				int status = data.getInt("pay_status");
				int type = data.getInt("pay_type");
				String orderId = PayManager.getPayResult();

				// Status 1 reloads as delivered. Statuses 2, 4 and 5 reload as paid. Status 3
				// closes the page. Status 6 reloads as paid only when the pay type is 2. Other
				// codes only re-enable submit.
				switch (status) {
				case 1:
					UiHelper.showToastRes(R.string.pay_wait_bill, true);
					refreshOrderDeliver(orderId);
					break;
				case 2:
					UiHelper.showMessageRes(R.string.pay_success);
					refreshOrderPaid(orderId);
					break;
				case 3:
					UiHelper.showMessageRes(R.string.pay_cancel);
					if (!isFinishing()) {
						finish();
					}
					break;
				case 4:
					UiHelper.showMessageRes(R.string.pay_wait_bank_back);
					refreshOrderPaid(orderId);
					break;
				case 5:
					UiHelper.showMessageRes(R.string.pay_create_order_success);
					refreshOrderPaid(orderId);
					break;
				case 6:
					if (2 == type) {
						UiHelper.showMessageRes(R.string.pay_in_webview_failed);
						refreshOrderPaid(orderId);
					}
					break;
				default:
					break;
				}
				// Re-enables the button that startPay disabled, for every accepted result,
				// including cancel and unknown codes.
				setSubmitEnabled(true);
			}
		} else if ("cn.ixletro.dig.action.ADD_PAY_CONTACTS".equals(action)) {
			if (data != null) {
				// The contact arrives under "pay_contacts" and is added to the picker, or updated
				// in it below.
				PayContacts contacts = (PayContacts) data.getSerializable("pay_contacts");
				payContactsLay.addContacts(contacts);
			}
		} else if ("cn.ixletro.dig.action.MODIFY_PAY_CONTACTS".equals(action)) {
			if (data != null) {
				PayContacts contacts = (PayContacts) data.getSerializable("pay_contacts");
				payContactsLay.updateContacts(contacts);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_title_bar;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.c_66000000));
		headerTitle = (TextView) findViewById(R.id.header_title);
		ticketTitleText = (TextView) findViewById(R.id.order_ticket_title);
		ticketTypeText = (TextView) findViewById(R.id.order_ticket_type);
		priceText = (TextView) findViewById(R.id.order_ticket_total_price);

		countLay = (ChooseCountLay) findViewById(R.id.order_choose_count_lay);
		countLay.setOnCountChangedListener(this);
		countLay.setCount(1);

		payContactsLay = (PayContactsLay) findViewById(R.id.order_pay_contacts_lay);
		payTypeLay = (PayTypeLay) findViewById(R.id.order_pay_type_lay);

		chooseBillYesNo = (YesOrNoLay) findViewById(R.id.order_choose_bill_yes_no);
		chooseBillYesNo.setChooseYes(false);
		leaveMessageView = findViewById(R.id.order_leavemessage_row);
		leaveMessageEdit = (EditText) findViewById(R.id.order_leave_message);
		UiHelper.setMaxLengthFilter(leaveMessageEdit, 50);
		protocolTxt = (ReadProtocolTxt) findViewById(R.id.order_protocol);
		// Starts marked as read, so buildOrder's protocol check passes unless this state changes.
		protocolTxt.setIsReaded(true);
		protocolTxt.setProtocolUrl("http://rules.example/scoreRule/rule_9.html");
		((TextView) findViewById(R.id.order_ticket_bonus_label)).setText(getString(
			R.string.bonus_rule_show, AppSettings.getBonusPoints()));
		submitButton = (TextView) findViewById(R.id.order_submit);
		// Existing listeners are cleared first so only the debounced one handles taps.
		UiHelper.clearClickListener(submitButton);
		UiHelper.setDebouncedClickListener(submitButton, new TicketOrderClickListener(this));

		((TextView) findViewById(R.id.order_delivery_mode_desc_label)).setText(FormatUtils.getDefaultString());
		View deliveryModeDescView = findViewById(R.id.order_delivery_mode_desc_view);
		UiHelper.clearClickListener(deliveryModeDescView);
		UiHelper.setDebouncedClickListener(deliveryModeDescView, new TicketOrderPayClickListener(this));

		// Binds the status and layout rows that refreshSendView, showOrder and applyOrderStatus
		// use.
		bindViews();
	}

	@Override
	public void initData() {
		// The send layout is applied before loadOrder so it shows while data loads.
		refreshSendView();
		setPageListener(new TicketOrderSubmitClickListener(this));
		loadOrder();
	}

	private void bindViews() {
		ticketInfoView = findViewById(R.id.order_ticket_info_rows);
		statusText = (TextView) findViewById(R.id.order_status);
		countDownRow = findViewById(R.id.order_countdown_row);
		countDown = (CountDownSquareLay) findViewById(R.id.order_countdown);
		countLabelView = findViewById(R.id.order_count_label);
		countText = (TextView) findViewById(R.id.order_ticket_count);
		payTypeRow = findViewById(R.id.order_pay_type_rows);
		orderNoText = (TextView) findViewById(R.id.order_no);
		titleText = (TextView) findViewById(R.id.order_title);
		footerView = findViewById(R.id.order_footer);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_ticket_order;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countDown stays null if initViews never ran.
		if (countDown != null) {
			countDown.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including before any payment, when payUrl is null.
		PayManager.markPayTimeout(payUrl);
	}

	private void ensureOrderLogic() {
		if (orderLogic == null) {
			orderLogic = new PerformOrderApi();
		}
	}

	private boolean isSendMode() {
		return PerformOrder.isForSend(uiType);
	}

	private boolean isNonPaidMode() {
		return PerformOrder.isForNonPaid(uiType);
	}

	@Override
	public void onIndexSelected(int index) {
		if (ticket != null) {
			// index is the chosen count, so a price of 45.5 with 2 chosen shows 91.
			priceText.setText(FormatUtils.formatTrimmedFloat(ticket.getSellingTicketPrice() * index));
		}
	}

	@Override
	public void onIndexReset(int index) {
		if (ticket != null) {
			// The per-user limit message shows when the ticket has a per-user limit and index
			// differs from remainNum; otherwise the remaining-count message shows. With a limit
			// and remainNum 10, index 4 gives the limit message and index 10 gives the remaining
			// message.
			if (ticket.isLimitForUserNum() && index != ticket.remainNum) {
				UiHelper.showMessage(getString(R.string.tickets_count_limit_every_user,
						ticket.limitedUserNum));
			} else {
				UiHelper.showMessage(getString(R.string.tickets_remain_num_not_enough,
						ticket.remainNum));
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.container_progress).setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		// Every finish, including after account change or pay cancel, also hides the keyboard for
		// the message field.
		super.finish();
		UiHelper.hideKeyboard(this, leaveMessageEdit);
	}

}
