/*
 * Edits the user's nickname and, unless the screen was opened for the name only, shows the avatar
 * area. parseIntent reads the mode flag and the current nickname before initViews builds the views
 * and prefills the text. Saving rejects blank text, then sends the name through one of two
 * UserManager calls, each with a fresh ModifyCallbackImpl as listener. An avatar broadcast swaps
 * in a bitmap held by JoyApp. The title back button and the hardware back key both go through
 * exitOrWarn, which may keep the screen open.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

public class UserSetActivity extends BaseActivity implements View.OnClickListener {

    private RoundImageView avatarView;

    private EditText nickEdit;

    /**
     * Package-visible. exitOrWarn reads it together with onlyModifyName to decide whether leaving
     * is allowed.
     */
    boolean avatarChanged = false;

    boolean onlyModifyName = false;

    /**
     * Holds the nickname passed in the intent and is used only to prefill nickEdit. saveNickName
     * reads the edit text through a local of the same name instead.
     */
    private String nickName;

    private void saveNickName() {
        Editable editable = nickEdit.getText();

        // Whitespace-only input is rejected, but the untrimmed text is what gets sent: "  Tom "
        // passes and is sent as "  Tom ".
        if (editable == null || editable.toString().trim().length() == 0) {
            UiHelper.showMessageRes(R.string.user_nickname_empty_tip);
            return;
        }
        UiHelper.hideKeyboard(UserSetActivity.this, nickEdit);
        String nickName = editable.toString();
        // Name-only mode calls modifyNickName without a context. Otherwise updateNickName receives
        // this activity as well.
        if (onlyModifyName) {
            new UserManager().modifyNickName(nickName, createCallback());
        } else {
            new UserManager().updateNickName(this, nickName, createCallback());
        }

    }

    /**
     * Each save builds a new listener tied to this activity.
     */
    private ResultListener createCallback() {
        return new ModifyCallbackImpl(this);
    }

    final void exitOrWarn() {

        // The user can leave only if avatarChanged or onlyModifyName is set. Otherwise a warning
        // is shown and the screen stays. For example, a screen opened with
        // is_only_modify_name=true always finishes.
        if (!avatarChanged && !onlyModifyName) {
            UiHelper.showMessageRes(R.string.warn_user_not_modified_yet);
        } else {
            UiHelper.hideKeyboard(UserSetActivity.this, nickEdit);
            finish();
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.MODIFY_AVATAR");
    }

    @Override
    public void onBroadcast(String desc, Bundle extras) {

        if ("cn.ixletro.dig.action.MODIFY_AVATAR".equals(desc)) {
            // The new bitmap is applied only when JoyApp holds one and pendingCount equals 1;
            // otherwise the broadcast is ignored.
            if (JoyApp.getInstance().cachedBitmap != null && JoyApp.getInstance().pendingCount == 1) {
                avatarView.setImageBitmap(JoyApp.getInstance().cachedBitmap);
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_setting_user;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_setting_user_bottom;
    }

    @Override
    public boolean parseIntent() {
        // Both extras are optional: the flag defaults to false and nickName may be null. Returning
        // true lets startup continue in every case.
        onlyModifyName = this.getIntent().getBooleanExtra("is_only_modify_name", false);
        nickName = this.getIntent().getStringExtra("nick_name");
        return true;
    }

    @Override
    public void initViews() {
        TextView navTitleText = (TextView) findViewById(R.id.bar_title);
        navTitleText.setText(onlyModifyName ? R.string.set_nickname : R.string.set_avatar);

        findViewById(R.id.bar_back).setOnClickListener(this);

        // hide avatar layout when only the name is modified
        findViewById(R.id.avatar_layout).setVisibility(onlyModifyName ? View.GONE : View.VISIBLE);
        avatarView = (RoundImageView) findViewById(R.id.user_avatar);
        avatarView.setCircle(true);
        nickEdit = (EditText) findViewById(R.id.nick_edit);
        if (!TextUtils.isEmpty(nickName)) {
            nickEdit.setText(nickName);
        }
        View saveNick = findViewById(R.id.save_nick);
        UiHelper.setPressFeedback(saveNick, R.color.press_feedback_alpha);
        saveNick.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.progress_frame).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {
        // A different account invalidates the data being edited, so the screen closes.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bar_back:
                exitOrWarn();
                break;

            case R.id.avatar_layout:
                UiHelper.hideKeyboard(UserSetActivity.this, nickEdit);
                ActivityRouter.getInstance().openChooseAvatar(this);
                break;

            case R.id.save_nick:
                saveNickName();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that exitOrWarn, not the default finish, decides whether to
        // leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrWarn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
