/*
 * Account management screen with rows for the nickname, the password and logging out. In initViews
 * each row gets a touch callback and a click listener, and clicks are dispatched by view id. The
 * nickname and password rows first pass the login check, while the logout row opens the
 * complete-info page without a check. The password row is re-evaluated on every resume, and any
 * account change closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

/**
 * 个人管理首页
 */
public class UserManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_manager;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_middle_title)).setText(R.string.user_management_title);
        View nickView = findViewById(R.id.rl_nick_settings);
        View exitView = findViewById(R.id.rl_exit_logout);
        // Kept as a field because onResume re-evaluates its visibility.
        passwordRow = findViewById(R.id.rl_account_settings);

        bindRowListener(nickView);
        bindRowListener(exitView);
        bindRowListener(passwordRow);

        nickView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.img_return).setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {finish();}

    @Override
    public void onRefresh() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a change in login type is reflected here.
        refreshPasswordRow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_nick_settings:
                submitNickName();
                break;
            case R.id.rl_exit_logout:
                logoutUser();
                break;
            case R.id.rl_account_settings:
                openAccountPage();
                break;
        }
    }

    private View passwordRow;

    private void bindRowListener(View view){
        UiHelper.setTouchCallback(view, new UserManagerHighlightListener(this));
    }

    private void refreshPasswordRow(){
        // When logged out, the row keeps whatever visibility it last had; third-party logins hide
        // it, others show it.
        if (UserSession.getInstance().isLoggedIn()) {
            boolean thirdLogin = UserSession.getInstance().getUser().isThirdLogin();
            passwordRow.setVisibility(thirdLogin ? View.GONE : View.VISIBLE);
        }
    }

    private void openAccountPage(){
        if (UserSession.getInstance().requireLogin()) {
            ActivityRouter.getInstance().openModifyPwd(this);
        }
    }

    private void submitNickName(){
        if (UserSession.getInstance().requireLogin()) {
            // The current user's nickname is passed on to the nickname page along with the true
            // flag.
            ActivityRouter.getInstance().openNickAvatarSet(true, UserSession.getInstance().getUser().nickName);
        }
    }

    private void logoutUser(){
        // No login check here, unlike the other two rows.
        ActivityRouter.getInstance().openCompleteInfo();
    }

}
