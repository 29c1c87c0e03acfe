/*
 * A form for completing the logged-in user's profile: name, phone, address and sex, plus an email
 * row that is shown only in some cases. initViews binds the widgets and sets this activity as the
 * click listener. initData fills the fields from UserSession. On submit, the fields are checked in
 * order and then sent to UserManager.completeInfo with a CompleteInfoCallback. The back button
 * first tries to hide the keyboard, and finishes the page only when hideKeyboard returns false.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.view.SexChooseLay;
import cn.ixletro.dig.util.InputValidator;
import cn.ixletro.dig.util.UiHelper;

public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener {
    private View emailEntry; // 邮箱的布局
    private EditText etEmail; // 邮箱
    EditText etName; // 姓名
    private EditText etPhone; // 电话
    private EditText etAddress; // 地址
    private SexChooseLay sexChooseLay;
    private UserManager userManager;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_property_input;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_page_title;
    }

    /**
     * Creates the UserManager on the first valid submit; later submits reuse the same instance.
     */
    private void ensureService() {
        if (userManager == null) {
            userManager = new UserManager();
        }
    }

    private String getSelectedSex() {
        return sexChooseLay.getChoosedSex();
    }

    /**
     * Checks run in this order. An empty name shows a message. Next, the phone must pass
     * InputValidator.isValidPhone, and a phone that fails ends the method without a request. Then
     * an empty address shows a message. The request is sent only when all checks pass. The email
     * field is not read here.
     */
    private void submitInfo() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        final String sex = getSelectedSex();

        if (TextUtils.isEmpty(name)) {
            UiHelper.showMessageRes(R.string.toast_name_empty);
        } else if (InputValidator.isValidPhone(phone)) {
            if (TextUtils.isEmpty(address)) {
                UiHelper.showMessageRes(R.string.toast_address_empty);
            } else {
                ensureService();
                userManager.completeInfo(name, phone, address, sex, new CompleteInfoCallback(this, sex));
            }
        }
    }

    @Override
    public void initViews() {
        setTitleBarColor(getResources().getColor(R.color.theme_default_btn_bg_normal));
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_complete_info);

        findViewById(R.id.btn_back).setOnClickListener(this);

        emailEntry = findViewById(R.id.email_entry);
        etEmail = (EditText) findViewById(R.id.et_email);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        sexChooseLay = (SexChooseLay) findViewById(R.id.sex_choose_lay);

        // An input filter caps the name at 25 characters.
        UiHelper.setMaxLengthFilter(etName, 25);
        TextView tvSubmit = (TextView) findViewById(R.id.btn_submit);
        UiHelper.clearClickListener(tvSubmit);
        tvSubmit.setOnClickListener(this);

        UiHelper.postWithDelay(this, etName);
    }

    @Override
    public void initData() {
        // The fields are filled only for a logged-in user; otherwise the form keeps its inflated
        // state.
        if (UserSession.getInstance().isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            // The email row is shown and filled only when the stored email is non-empty and
            // isThirdLogin is false. In every other case it is hidden.
            if (!TextUtils.isEmpty(user.email) && !UserSession.getInstance().isThirdLogin()) {
                emailEntry.setVisibility(View.VISIBLE);
                etEmail.setText(user.email);
            } else {
                emailEntry.setVisibility(View.GONE);
            }
            // Null profile values are shown as empty text.
            etName.setText(user.name == null ? "" : user.name);
            etPhone.setText(user.phone == null ? "" : user.phone);
            etAddress.setText(user.address == null ? "" : user.address);
            sexChooseLay.setSex(user.sex);
        }
    }

    @Override
    public void hideTitleProgress() {
        View footerView = findViewById(R.id.btn_back);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitInfo();
                break;
            case R.id.btn_back:
                // When hideKeyboard returns true, this press ends here and the page stays open;
                // finish runs only when it returns false.
                if (!UiHelper.hideKeyboard(this, etName)) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onAccountChanged() {
        finish();
    }
}
