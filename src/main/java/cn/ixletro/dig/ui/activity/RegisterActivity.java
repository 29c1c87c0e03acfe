/*
 * Registration screen with three modes kept in registerMode: -1 shows the chooser with the email
 * and phone buttons and the third-party row, 0 the email form, 1 the phone form, and
 * setRegisterMode switches the visible views to match. Submitting checks the agreement flag,
 * builds a User from the active form and registers it through UserManager; doRegisterLogin later
 * logs in with that same user's account and password. Third-party sign-in goes through the
 * ShareHelper made in initData, which fetches a platform's user info, and loginWithPlatform hands
 * the platform to UserManager. The back button first hides the keyboard, then returns to the
 * chooser, then finishes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.api.LoginForm;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.ui.view.ThirdLoginLay;
import cn.ixletro.dig.ui.wrap_lay.RegisterEmailLay;
import cn.ixletro.dig.ui.wrap_lay.RegisterPhoneLay;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private View chooseTypeView;
    private View thirdPartyView;
    private ThirdLoginLay thirdLoginLayout;
    private View agreementView;
    private RegisterEmailLay emailLayout;
    private RegisterPhoneLay phoneLayout;
    private TextView titleText;
    private ShareHelper shareLogic;
    private UserManager registerLogic;
    private User currentUser;
    /**
     * Starts as true, and checkAgreement blocks submission only when it is false.
     */
    boolean agreeChecked = true;
    /**
     * -1 is the chooser, 0 email and 1 phone; any other value also shows the chooser.
     */
    private int registerMode = -1;
    ImageView backgroundImage;

    /**
     * The same callback handles both email and phone registration results.
     */
    private ResultListener emailCallback = new RegisterCallback(this);

    private ResultListener thirdPartyCallback = new RegisterSuccessCallback(this);

    private View.OnClickListener thirdLoginClick = new PasswordToggleListener(this);

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_mid_with_back;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.register_lay_new;
    }

    @Override
    public void initViews() {
        int color = getResources().getColor(R.color.page_bg_white);
        setTitleBarColor(color);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.register_title);
        FrameBackLay backView = (FrameBackLay) findViewById(R.id.view_back);
        backView.setOnClickListener(this);
        chooseTypeView = findViewById(R.id.lay_register_choose);
        thirdPartyView = findViewById(R.id.lay_third_tip);

        thirdLoginLayout = (ThirdLoginLay) findViewById(R.id.third_login_lay);
        agreementView = findViewById(R.id.text_registered_login);
        emailLayout = (RegisterEmailLay) findViewById(R.id.lay_register_email);
        phoneLayout = (RegisterPhoneLay) findViewById(R.id.lay_register_phone);

        View btnEmail = findViewById(R.id.btn_register_email);
        UiHelper.clearClickListener(btnEmail);
        btnEmail.setOnClickListener(this);

        View btnPhone = findViewById(R.id.btn_register_phone);
        UiHelper.clearClickListener(btnPhone);
        btnPhone.setOnClickListener(this);

        UiHelper.clearClickListener(agreementView);
        agreementView.setOnClickListener(this);

        thirdLoginLayout.setOnThirdLoginClickListener(new RegisterActionListener(this));

        TextView agreeText = (TextView) findViewById(R.id.text_register_agree);
        UiHelper.clearClickListener(agreeText);
        agreeText.setOnClickListener(this);

        TextView moreResisterText = (TextView) findViewById(R.id.text_more_register_way);
        moreResisterText.setOnClickListener(this);

        View thirdLoginDivider = findViewById(R.id.right_divider);
        backgroundImage = (ImageView) findViewById(R.id.img_register_bg);

        thirdLoginDivider.setOnClickListener(thirdLoginClick);

        // The screen always opens on the chooser.
        setRegisterMode(-1);
    }

    /**
     * These three rely on shareLogic, which only createShareLogic assigns, from initData.
     */
    final void loginWithWeibo() {
        Platform platform = shareLogic.getPlatform(SinaWeibo.NAME);
        shareLogic.ensureUserInfo(platform);
    }

    final void loginWithQQ() {
        Platform platform = shareLogic.getPlatform(QQ.NAME);
        shareLogic.ensureUserInfo(platform);
    }

    final void loginWithWechat() {
        Platform platform = shareLogic.getPlatform(Wechat.NAME);
        shareLogic.ensureUserInfo(platform);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        createShareLogic();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.view_back).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Back is consumed first by hiding the keyboard; otherwise a form mode returns to the
            // chooser and only the chooser finishes the page.
            case R.id.view_back:
                if (!handleBackPressed()) {
                    if (registerMode != -1) {
                        setRegisterMode(-1);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.btn_register_email:
                setRegisterMode(0);
                break;
            case R.id.btn_register_phone:
                setRegisterMode(1);
                break;
            case R.id.text_registered_login:
                ActivityRouter.getInstance().closeToLogin();
                break;
            // A click on the agreement text is what submits the active form.
            case R.id.text_register_agree:
                submitRegister();
                break;
            // Opens the user agreement in the in-app web screen with a title from resources.
            case R.id.text_more_register_way:
                ActivityRouter.getInstance().openWeb(this, "http://www.site.example/user/agreement.html", getString(R.string.user_agreement_title));
                break;
            default:
                break;
        }
    }

    /**
     * Stops when the agreement is not accepted and does nothing in chooser mode. A null user from
     * the form means the form rejected its input, so no request is sent. The built user is kept in
     * currentUser for the later login, and the phone path also sends the verify and invite codes.
     */
    private void submitRegister() {
        if (!checkAgreement()) {
            return;
        }
        switch (registerMode) {
            case 0:
                currentUser = emailLayout.buildUser();
                if (currentUser != null) {
                    ensureRegisterLogic();
                    registerLogic.registerByEmail(this, currentUser, emailCallback);
                }
                break;
            case 1:
                currentUser = phoneLayout.buildUser();
                if (currentUser != null) {
                    ensureRegisterLogic();
                    registerLogic.registerByPhone(this, currentUser, phoneLayout.getEditVerifyCode(),
                            phoneLayout.getEditInviteCode(), emailCallback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns what hideKeyboard returns; in the back handler a true result ends the click there.
     */
    final boolean handleBackPressed() {
        return UiHelper.hideKeyboard(this, titleText);
    }

    private boolean checkAgreement() {
        boolean agree = true;
        if (!agreeChecked) {
            UiHelper.showMessageRes(R.string.register_agree_required);
            agree = false;
        }
        return agree;
    }

    /**
     * The mode is stored before the views change so submitRegister and buildRegisterParams follow
     * the visible form.
     */
    private void setRegisterMode(int mode) {
        registerMode = mode;
        switch (mode) {
            case 0:
                chooseTypeView.setVisibility(View.GONE);
                thirdLoginLayout.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                thirdPartyView.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case 1:
                chooseTypeView.setVisibility(View.GONE);
                thirdLoginLayout.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                thirdPartyView.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            default:
                chooseTypeView.setVisibility(View.VISIBLE);
                thirdLoginLayout.setVisibility(View.VISIBLE);
                agreementView.setVisibility(View.GONE);
                thirdPartyView.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null platform is ignored.
     */
    void loginWithPlatform(Platform p) {
        if (p != null) {
            ensureRegisterLogic();
            registerLogic.loginByPlatform(this, p, thirdPartyCallback);
        }
    }

    final void retryRegister() {
        doRegisterLogin();
    }

    /**
     * Logs in with the account and password of the user kept by submitRegister.
     */
    private void doRegisterLogin() {
        ensureRegisterLogic();
        LoginForm form = buildRegisterParams();
        registerLogic.login(this, form, new RegisterFinishCallback(this));
    }

    /**
     * Returns null when nothing has been submitted yet. The account is the bound phone in phone
     * mode and the email in email mode or any other mode.
     */
    private LoginForm buildRegisterParams() {
        if (currentUser == null) {
            return null;
        }
        LoginForm form = new LoginForm();
        form.password = currentUser.pwd;
        switch (registerMode) {
            case 0:
                form.account = currentUser.email;
                break;
            case 1:
                form.account = currentUser.bindPhone;
                break;
            default:
                form.account = currentUser.email;
                break;
        }
        return form;
    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the share loading on pause; the null check covers a pause before initData has
        // created shareLogic.
        if (shareLogic != null) {
            shareLogic.dismissLoading();
        }
    }

    private void ensureRegisterLogic() {
        if (registerLogic == null) {
            registerLogic = new UserManager();
        }
    }

    private void createShareLogic() {
        shareLogic = new RegisterShareCallback(this, this);
    }
}
