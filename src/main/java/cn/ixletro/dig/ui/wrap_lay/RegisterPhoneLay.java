/*
 * Inflates the phone registration form and wires its send-code button, code input and verify-code
 * view to listeners built with this view or its button. sendVerifyCode checks the trimmed phone
 * number, creates a UserManager on first use, requests an SMS code with a RegisterPhoneCallback
 * and returns whether the network is available. buildUser returns a User holding phone, MD5-hashed
 * password and sex only when phone, code and password all pass InputValidator, otherwise null. The
 * verify code and invite code are not put in the User; they are exposed through their own getters.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.SexChooseLay;
import cn.ixletro.dig.ui.view.VerifyCodeView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.InputValidator;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 手机注册框.
 */
public class RegisterPhoneLay extends LinearLayout {

    /** 仅用于请求验证码流程. */
    private UserManager smsRequester;
    /**
     * Package-visible so listener classes in this package can reach these views and the context.
     */
    EditText verifyCodeInput;
    Context context;
    View sendCodeButton;

    private EditText phoneInput;
    private EditText passwordInput;
    private SexChooseLay sexChooser;
    private EditText inviteCodeInput;
    VerifyCodeView verifyCodeView;

    public RegisterPhoneLay(Context context) {
        super(context);
        init(context);
    }

    public RegisterPhoneLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegisterPhoneLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.register_tab_phone, this, true);
        phoneInput = (EditText) findViewById(R.id.register_phone_input);
        verifyCodeInput = (EditText) findViewById(R.id.register_verifycode_input);
        sendCodeButton = findViewById(R.id.register_send_verifycode);
        sexChooser = (SexChooseLay) findViewById(R.id.register_sex_chooser);
        passwordInput = (EditText) findViewById(R.id.register_password_input);
        inviteCodeInput = (EditText) findViewById(R.id.signup_invitation_input);
        // The code input's watcher receives the send button rather than this view.
        sendCodeButton.setOnClickListener(new ClearTextClickListener(this));
        verifyCodeInput.addTextChangedListener(new PhoneTextWatcher(sendCodeButton));
        verifyCodeView = (VerifyCodeView) findViewById(R.id.verifycode_view);
        UiHelper.clearClickListener(verifyCodeView);
        verifyCodeView.setOnClickListener(new SubmitClickListener2(this));
    }

    /**
     * 发送验证码到手机上.
     */
    final boolean sendVerifyCode() {
        String phone = getEditPhone();
        // An invalid phone returns false before any request is made.
        if (!InputValidator.isValidPhone(phone)) {
            return false;
        }

        // Created once and reused for later code requests.
        if (smsRequester == null) {
            smsRequester = new UserManager();
        }
        smsRequester.sendPhoneCode(phone, "0", new RegisterPhoneCallback(this));
        // Reflects only whether the network is available now, not the request's outcome, which is
        // delivered to RegisterPhoneCallback.
        return NetworkUtils.isNetworkAvailable(JoyApp.getInstance());
    }

    /**
     * 获取编辑框内输入的手机号码.
     * 
     * @return 手机号码
     */
    private String getEditPhone() {
        // Trimmed so leading or trailing spaces don't fail isValidPhone.
        return phoneInput.getText().toString().trim();
    }

    public User buildUser() {
        User user = null;
        String phone = getEditPhone();
        String code = getEditVerifyCode();
        String sex = sexChooser.getChoosedSex();
        String password = passwordInput.getText().toString();
        // The code only has to be non-empty here, and the invite code is not checked at all.
        if (InputValidator.isValidPhone(phone) && InputValidator.checkNotEmpty(code) && InputValidator.isValidPassword(password)) {
            user = new User();
            user.bindPhone = phone;
            user.pwd = FormatUtils.hashMd5(password);
            user.sex = sex;
        }
        return user;
    }

    public String getEditInviteCode() {
        return inviteCodeInput.getText().toString().trim();
    }

    public String getEditVerifyCode() {
        return verifyCodeInput.getText().toString().trim();
    }
}
