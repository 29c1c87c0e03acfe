/*
 * Recharge screen: the user types an amount, sees the total for that amount times quantity,
 * chooses a pay type and pays. onPayClick checks the amount and hands it to a confirmation
 * dialog's listener. setAmount either reuses the order already in payInfo or submits a new
 * recharge whose reply goes to payCallback. startPay passes payInfo to PayManager and disables the
 * pay button. The outcome comes back as a "Pay" broadcast, which shows a message, re-enables the
 * button and may close the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.pay.PayManager;
import cn.ixletro.dig.logic.api.RechargeRequests;
import cn.ixletro.dig.ui.wrap_lay.PayTypeLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

public class ChargeScoreActivity extends BaseActivity implements TextWatcher {

    PayInfo payInfo;
    private PayTypeLay payTypeView;
    EditText amountInput;
    private TextView totalText;
    ScrollView scrollView;
    private TextView countText;
    View payButton;
    private TextView serviceText;

    /**
     * Multiplier applied to the entered amount in updateTotal; starts at 1.
     */
    int quantity = 1;
    private String payOrderId;
    /**
     * Last amount submitted as an order, 0 before the first one; setAmount compares against it.
     */
    private double amount;
    private PayManager payManager;
    private RechargeRequests orderService;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ChargeScoreLayoutListener(this);

    private DataListener payCallback = new ChargeScorePayCallback(this);

    final void loadPayInfo() {
        ensureOrderService();
        orderService.loadRechargeRatio(new ChargeScoreRatioCallback(this));
    }

    final void refreshCountText() {
        countText.setText(getString(R.string.charge_count, quantity));
        updateTotal();
    }

    /**
     * Does nothing until payInfo is set. The button stays disabled until a pay broadcast
     * re-enables it, and the returned order id is kept for onResume.
     */
    final void startPay() {
        if(payInfo != null) {
            ensurePayManager();
            setPayEnabled(false);
            payOrderId = payManager.pay(this, payInfo, payTypeView.getPayType());
        }
    }

    /**
     * A zero or negative amount after rounding only shows an error. Otherwise the keyboard is
     * hidden before the confirmation dialog opens.
     */
    final void onPayClick() {
        double amount = getAmount();
        if (amount <= 0) {
            UiHelper.showMessageRes(R.string.invalid_order_amount);
        } else {
            hideKeyboard();
            UiHelper.showChargeConfirm(this, new ChargeScoreAmountClickListener(this, amount));
        }
    }

    private void hideKeyboard() {
        UiHelper.hideKeyboard(this, amountInput);
    }

    /**
     * The comparison is exact double equality. The amount is stored before the request returns, so
     * repeating it while payInfo is still null submits again. The amount goes out through
     * String.valueOf, so 12.5 is sent as "12.5" and 100 as "100.0".
     */
    void setAmount(double amount) {
        // An order for the same amount is reused instead of submitted again
        if(amount == this.amount && payInfo != null) {
            startPay();
        } else {
            this.amount = amount;
            ensureOrderService();
            orderService.submitRecharge(String.valueOf(amount), payTypeView.getPayType(), payCallback);
        }
    }

    private void setPayEnabled(boolean enabled) {
        if(payButton != null) {
            payButton.setEnabled(enabled);
        }
    }

    /**
     * Spaces anywhere are removed, not only at the ends, so "1 000" parses as 1000. The parsed
     * value is then rounded to two decimals.
     */
    private double getAmount() {
        String amountStr = amountInput.getText().toString().trim();
        amountStr = amountStr.replaceAll(" ", "");
        return FormatUtils.roundTwoDecimals(FormatUtils.parseDouble(amountStr));
    }

    private void updateTotal() {
        double amount = getAmount() * quantity;
        totalText.setText(getString(R.string.order_amount, FormatUtils.formatWhole(amount)));
    }

    private void ensureOrderService() {
        if(orderService == null) {
            orderService = new RechargeRequests();
        }
    }

    private void ensurePayManager() {
        if(payManager == null) {
            payManager = new PayManager(this);
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.Pay");
    }

    /**
     * Only "Pay" broadcasts that PayManager recognises as a pay result are handled. Statuses 1 and
     * 3 show their message and close the screen unless it is already finishing. 2, 4 and 5 only
     * show a message, 6 shows the install message only when pay_type is 2, and any other status
     * shows nothing. Every handled broadcast re-enables the pay button.
     */
    @Override
    public void onBroadcast(String action, Bundle data) {
        if("cn.ixletro.dig.action.Pay".equals(action)) {
            if(PayManager.isPayResult(data)) {
                int status = data.getInt("pay_status");
                int payType = data.getInt("pay_type");
                switch (status) {
                    case 1:
                        UiHelper.showToastRes(R.string.charge_success, true);
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 2:
                        UiHelper.showMessageRes(R.string.charge_progressing);
                        break;
                    case 3:
                        UiHelper.showMessageRes(R.string.charge_failed);
                        if (!isFinishing()) {
                            finish();
                        }
                        break;
                    case 4:
                        UiHelper.showMessageRes(R.string.unspported_pay);
                        break;
                    case 5:
                        UiHelper.showMessageRes(R.string.pay_canceled);
                        break;
                    case 6:
                        if (2 == payType) {
                            UiHelper.showMessageRes(R.string.install_alipay);
                        }
                        break;
                }
                setPayEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Recomputes the total from the current text after every edit of the amount field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateTotal();
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.act_charge_score;
    }

    @Override
    public void initViews() {
        TextView tv = (TextView) findViewById(R.id.title_text);
        tv.setText(R.string.charge_score_title);

        payTypeView = (PayTypeLay) findViewById(R.id.charge_pay_type);
        amountInput = (EditText) findViewById(R.id.charge_order_amount);
        countText = (TextView) findViewById(R.id.charge_order_count);
        totalText = (TextView) findViewById(R.id.charge_order_total);
        serviceText = (TextView) findViewById(R.id.charge_order_refund_policy);

        amountInput.addTextChangedListener(this);
        // setFilters below replaces any filters set before, leaving this decimal filter as the
        // field's only one.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter filter = UiHelper.createDecimalInputFilter(15, 2, 1E08);
        amountInput.setFilters(new InputFilter[]{filter});
        // Posted, so the runnable runs on the main thread after the current layout work rather
        // than during initViews.
        amountInput.post(new ChargeScoreFocusRunnable(this));

        // Shows the starting total before the user types anything.
        updateTotal();

        serviceText.setText(getString(R.string.order_other_service, FormatUtils.getDefaultString()));
        UiHelper.clearClickListener(serviceText);
        UiHelper.setDebouncedClickListener(serviceText, new ChargeScorePayClickListener(this));

        payButton = findViewById(R.id.order_purchase);
        UiHelper.clearClickListener(payButton);
        UiHelper.setDebouncedClickListener(payButton, new ChargeScoreRefreshClickListener(this));

        scrollView = (ScrollView) findViewById(R.id.charge_scroll);
        // Removed again in onDestroy; otherwise the listener would stay registered on the view
        // tree.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void initData() {

        setPageListener(new ChargeScoreCheckClickListener(this));

        loadPayInfo();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    /**
     * Relies on scrollView having been set in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Passes payOrderId, which is null until startPay has run once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PayManager.markPayTimeout(payOrderId);
    }
}
