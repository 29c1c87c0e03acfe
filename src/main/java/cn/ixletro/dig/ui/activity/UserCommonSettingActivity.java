/*
 * Settings screen for font size, the notify and sound switches, and clearing the cache. initViews
 * finds the views and binds listeners. initData must run after it, because it fills the font label
 * and switch states from settings and starts the cache-size calculation. Each row's click drives
 * the matching control. Clearing deletes the app's cache directories before Glide's disk cache is
 * cleared through a callback.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.SwitchButton;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 常用设置页面
 */
public class UserCommonSettingActivity extends BaseActivity implements View.OnClickListener{

    private SwitchButton notifySwitch, soundSwitch;
    TextView cacheText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_title_common;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_middle_title)).setText(R.string.user_setting_title);
        notifySwitch = (SwitchButton) findViewById(R.id.switch_notify);
        soundSwitch = (SwitchButton) findViewById(R.id.switch_sound);
        cacheText = (TextView) findViewById(R.id.tv_cache);
        // choiceText is declared further down, but it must be found here before initData sets its
        // text.
        choiceText = (TextView)findViewById(R.id.tv_cur_choice);

        // Both change listeners are field initializers, so they already exist when they are
        // attached here.
        notifySwitch.setOnCheckedChangeListener(notifyChangeListener);
        soundSwitch.setOnCheckedChangeListener(soundChangeListener);

        View themeView = findViewById(R.id.rl_choice_content_def);
        View notifyView = findViewById(R.id.rl_switch_notify);
        View soundView = findViewById(R.id.rl_switch_sound);
        View clearView = findViewById(R.id.rl_cache);

        // Each row gets a touch callback from UiHelper as well as the click listener set below.
        bindRowListener(themeView);
        bindRowListener(notifyView);
        bindRowListener(soundView);
        bindRowListener(clearView);

        themeView.setOnClickListener(this);
        notifyView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        clearView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        choiceLabels = getResources().getStringArray(R.array.theme_choices);
        // The label index comes from the stored font size and can be 0, 1 or 2, so theme_choices
        // needs at least three entries.
        choiceText.setText(choiceLabels[currentChoiceIndex()]);

        soundSwitch.setChecked(AppSettings.isSoundOn());
        notifySwitch.setChecked(AppSettings.isNotifyOn());
        // Until cacheSize is updated from a non-zero result, tapping the cache row only shows the
        // no-cache toast.
        fetchSettings();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.img_return).setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {}

    @Override
    public void onRefresh() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_content_def:
                showChoiceDialog();
                break;
            case R.id.rl_switch_notify:
                // Tapping anywhere on the row toggles the switch rather than writing the setting
                // directly.
                notifySwitch.toggle();
                break;
            case R.id.rl_switch_sound:
                soundSwitch.toggle();
                break;
            case R.id.rl_cache:
                clearCache();
                break;
        }
    }

    private void showChoiceDialog(){

        UiHelper.showFontChooser(this, currentChoiceIndex(), choiceText, choiceLabels);
    }

    /**
     * Maps the stored font size to a label index: 13 gives 0, 17 gives 2, and any other value
     * gives the default 1; a stored 20, for example, also yields 1.
     */
    private int currentChoiceIndex(){
        int value = AppSettings.getFontSize();
        int index = 1;
        switch (value){
            case 13:
                index = 0;
                break;
            case 17:
                index = 2;
                break;
        }

        return index;
    }

    /**
     * Field initializers run at construction with this activity, before initViews attaches them.
     */
    private CompoundButton.OnCheckedChangeListener notifyChangeListener = new UserCommonSettingNotifyChangeListener(this);

    private CompoundButton.OnCheckedChangeListener soundChangeListener = new UserCommonSettingSoundChangeListener(this);

    private TextView choiceText;
    private String [] choiceLabels;

    private void bindRowListener(View view){
        UiHelper.setTouchCallback(view, new UserCommonSettingColorListener(this));
    }

    /**
     * Runs the clear task 100 ms later on a Handler bound to the calling thread's Looper, which
     * that thread must have.
     */
    final void initDelayed(){
        new Handler().postDelayed(new UserCommonSettingClearTask(this), 100);
    }

    /**
     * The size arrives asynchronously in the listener, not as a return value.
     */
    final void fetchSettings(){
        ImageUtils.calculateCacheSize(new UserCommonSettingCacheListener(this));
    }

    /**
     * Stays 0 until it is set; 0 makes clearCache show the no-cache toast and return before
     * deleting anything.
     */
    long cacheSize;

    private void clearCache(){
        if (cacheSize == 0) {
            UiHelper.showToastRes(R.string.toast_no_cache, true);
            return;
        }
        // The loading indicator is shown before any deletion starts.
        showLoading(getString(R.string.msg_clear_cache));

        FileUtils.deleteDirectory(AppPaths.cacheDir);
        FileUtils.deleteDirectory(AppPaths.imageCacheDir);

        // Glide's caches are cleared last; the clear callback hears when that is done.
        ImageUtils.clearDiskCache(new UserCommonSettingClearCallback(this));
    }

}
