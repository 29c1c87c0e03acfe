/*
 * Secondary settings screen with a push-notification switch and a version row. initData fills the
 * version text from NetworkUtils.getVersionName and sets the switch from PushSwitch.isPushEnabled.
 * Switch changes go to PushSwitchListener, tapping the push row flips the switch, and tapping the
 * version row asks AccountRequest.requestUpdate to run with true.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.AccountRequest;
import cn.ixletro.dig.logic.push.PushSwitch;
import cn.ixletro.dig.ui.view.SwitchButton;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class SettingOtherActivity extends BaseActivity implements View.OnClickListener {

    private SwitchButton pushSwitch;
    private TextView versionText;
    /**
     * Created along with the field, so it exists before initViews attaches it to pushSwitch.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PushSwitchListener(this);

    @Override
    public void onAccountChanged() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.at_home;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.at_setting_other;
    }

    /**
     * Every row on this screen gets a BackgroundToggleListener touch callback.
     */
    private void setupItem(View view) {
        UiHelper.setTouchCallback(view, new BackgroundToggleListener(this));
    }

    @Override
    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.setting_other);
        this.pushSwitch = (SwitchButton) findViewById(R.id.btn_push);
        this.versionText = (TextView) findViewById(R.id.txt_version);

        pushSwitch.setOnCheckedChangeListener(checkedListener);

        View versionView = findViewById(R.id.btn_version);
        View pushView = findViewById(R.id.btn_push_bar);

        setupItem(versionView);
        setupItem(pushView);

        versionView.setOnClickListener(this);
        pushView.setOnClickListener(this);
    }

    /**
     * Reads versionText and pushSwitch, so it depends on initViews having found them first.
     */
    @Override
    public void initData() {
        String version = NetworkUtils.getVersionName(this);
        String text = this.getString(R.string.setting_version, version);
        versionText.setText(text);
        pushSwitch.setChecked(PushSwitch.isPushEnabled());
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
            case R.id.btn_version:
                AccountRequest request = new AccountRequest();
                // A new AccountRequest is built for each tap.
                request.requestUpdate(this, true);
                break;
            case R.id.btn_push_bar:
                // Tapping anywhere on the row flips pushSwitch, just as tapping the switch itself
                // would.
                pushSwitch.toggle();
                break;
            default:
                break;
        }
    }
}
