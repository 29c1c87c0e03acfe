/*
 * Settings screen with entries for the user manager, official messages, common settings, about and
 * other settings, plus a logout button. Each entry gets a SettingItemTouchCallback and a click
 * route through onClick to ActivityRouter. The logout button shows only while UserSession reports
 * a logged-in user, and this is checked again in each onResume.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View logoutView;

    /**
     * No action; the screen stays open, and onResume updates the logout button when the user
     * returns.
     */
    @Override
    public void onAccountChanged() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.at_home;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.at_setting;
    }

    private void setupItem(View view) {
        UiHelper.setTouchCallback(view, new SettingItemTouchCallback(this));
    }

    @Override
    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.setting);
        // The logout row gets its own touch callback, tied to its label text.
        logoutView = findViewById(R.id.btn_logout);
        TextView logoutText = (TextView) findViewById(R.id.txt_logout);
        UiHelper.setTouchCallback(logoutView, new LogoutTouchCallback(this, logoutText));
        logoutView.setOnClickListener(this);

        View userView = findViewById(R.id.btn_user);
        View officialView = findViewById(R.id.btn_official);
        View topicView = findViewById(R.id.btn_topic);
        // The variable names and ids cross over: aboutView is btn_other, which onClick routes to
        // openAbout, and otherView is btn_about, which is routed to openSettingOther.
        View aboutView = findViewById(R.id.btn_other);
        View otherView = findViewById(R.id.btn_about);

        setupItem(userView);
        setupItem(officialView);
        setupItem(topicView);
        setupItem(aboutView);
        setupItem(otherView);

        userView.setOnClickListener(this);
        officialView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        otherView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The screen finishes before UserSession.logout(true) runs.
            case R.id.btn_logout:
                finish();
                UserSession.getInstance().logout(true);
                break;
            case R.id.btn_topic:
                ActivityRouter.getInstance().openUserCommonSetting(this);
                break;
            case R.id.btn_about:
                ActivityRouter.getInstance().openSettingOther(this);
                break;
            case R.id.btn_user:
                ActivityRouter.getInstance().openUserManager(this);
                break;
            case R.id.btn_official:
                ActivityRouter.getInstance().openOfficialMsg(this);
                break;
            case R.id.btn_other:
                ActivityRouter.getInstance().openAbout(this);
                break;
            default:
                break;
        }
    }

    /**
     * Checked on every resume, so a login or logout done on another screen is reflected on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // check the login state
        logoutView.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }
}
