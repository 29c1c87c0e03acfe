/*
 * Links a phone number to the signed-in account. The user asks for an SMS code for the typed
 * number, then submits the number, the code and an optional invite code through UserManager.
 * initViews wires the views to listener objects that each receive this activity; those listeners
 * reach back through the package-private fields and final methods. onResume calls updateBindView
 * each time the screen is shown, switching between a locked bound state and an editable form based
 * on UserSession. The UserManager is created lazily and shared by both requests.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.VerifyCodeView;
import cn.ixletro.dig.ui.wrap_lay.PhoneTextWatcher;
import cn.ixletro.dig.util.InputValidator;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class BindPhoneActivity extends BaseActivity {

    private UserManager bindService;

    private EditText phoneInput;
    private TextView statusText;
    private View bindPanel;
    EditText codeInput;
    View sendCodeButton;
    VerifyCodeView verifyCodeView;
    private View codePanel;
    private EditText inviteCodeInput;
    private TextView submitButton;

    /**
     * Returns false without any request when the trimmed phone fails validation. For a valid phone
     * the code request is issued first, and the return value then only reflects whether the
     * network is available, so false here does not mean nothing was sent.
     */
    final boolean sendVerifyCode() {
        String phoneNumber = getPhone();
        boolean isValid = InputValidator.isValidPhone(phoneNumber);
        if (isValid) {
            ensureBindService();
            bindService.sendPhoneCode(phoneNumber, "0", new cn.ixletro.dig.ui.activity.BindPhoneQuietCallback(this));
            isValid = NetworkUtils.isNetworkAvailable(JoyApp.getInstance());
        }
        return isValid;
    }

    final void hideKeyboard() {
        UiHelper.hideKeyboard(this, phoneInput);
    }

    /**
     * Trimmed so that surrounding spaces do not fail validation. phoneInput is only set in
     * initViews, so this must not run before it.
     */
    private String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    private void ensureBindService() {
        if (bindService == null) {
            bindService = new UserManager();
        }
    }

    /**
     * In the bound state the phone comes from the session user and the field, both panels and the
     * button are locked. The unbound branch re-enables them but keeps whatever text the field
     * already holds.
     */
    final void updateBindView() {
        if(UserSession.getInstance().hasBindPhone()) {
            statusText.setText(R.string.bind_phone_status_bounded);
            phoneInput.setText(UserSession.getInstance().getUser().bindPhone);
            phoneInput.setEnabled(false);
            verifyCodeView.reset();
            bindPanel.setVisibility(View.GONE);
            codePanel.setVisibility(View.GONE);
            submitButton.setBackgroundResource(R.drawable.shape_gray_strike_bg);
            submitButton.setText(R.string.ok);
            submitButton.setEnabled(false);
        } else {
            statusText.setText(R.string.bind_phone_status);
            phoneInput.setEnabled(true);
            bindPanel.setVisibility(View.VISIBLE);
            codePanel.setVisibility(View.VISIBLE);
            submitButton.setBackgroundResource(R.drawable.bg_label_pink);
            submitButton.setText(R.string.bind_phone_btn);
            submitButton.setEnabled(true);
        }
    }

    /**
     * Phone and code must both pass the checks, or nothing is sent and no message is shown. The
     * invite code is passed even when it is empty.
     */
    final void submitBind() {
        String phone = getPhone();
        String code = codeInput.getText().toString().trim();
        String inviteCode = inviteCodeInput.getText().toString().trim();
        if(InputValidator.isValidPhone(phone) && InputValidator.checkNotEmpty(code)) {
            ensureBindService();
            bindService.bindPhone(phone, code, inviteCode, new cn.ixletro.dig.ui.activity.BindPhoneSmsCallback(this));
        }
    }

    /**
     * Hides the keyboard before the window goes away, while phoneInput is still attached.
     */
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
        return R.layout.act_bind_phone;
    }

    @Override
    public void initViews() {
        int statusColor = getResources().getColor(R.color.notification_bg);
        setTitleBarColor(statusColor);
        TextView tv = (TextView) findViewById(R.id.title_text);
        tv.setText(R.string.bind_phone_title);


        phoneInput = (EditText) findViewById(R.id.bind_phone_phone_input);
        statusText = (TextView) findViewById(R.id.bind_phone_status_text);
        bindPanel = findViewById(R.id.bind_phone_panel);
        codeInput = (EditText) findViewById(R.id.sms_code_input);
        sendCodeButton = findViewById(R.id.sms_code_clear);
        verifyCodeView = (VerifyCodeView) findViewById(R.id.sms_code_btn);
        codePanel = findViewById(R.id.bind_phone_panel2);
        inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);
        submitButton = (TextView) findViewById(R.id.bind_phone_btn);

        UiHelper.clearClickListener(submitButton);
        submitButton.setOnClickListener(new cn.ixletro.dig.ui.activity.BindPhoneSubmitClickListener(this));
        sendCodeButton.setOnClickListener(new cn.ixletro.dig.ui.activity.BindPhoneClearClickListener(this));
        // The watcher on the code field is handed sendCodeButton, so changes to the code text
        // drive that button.
        codeInput.addTextChangedListener(new PhoneTextWatcher(sendCodeButton));
        UiHelper.clearClickListener(verifyCodeView);
        verifyCodeView.setOnClickListener(new cn.ixletro.dig.ui.activity.BindPhoneGetCodeClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideTitleProgress() {
        View loadingView = findViewById(R.id.loading_page);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The binding state on screen belongs to the previous account, so the screen closes rather
     * than refreshing.
     */
    @Override
    public void onAccountChanged() {
        finish();
    }

    /**
     * Refreshing on every resume means a binding completed while the screen was hidden is shown on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateBindView();
    }



}
