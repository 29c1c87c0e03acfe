/*
 * Screen for setting a nickname and, unless it is opened for the name only, an avatar. parseIntent
 * reads the mode and the initial nickname before initViews builds the title, the tip span, the
 * filtered nickname field and the current avatar. A broadcast with the avatar action picks up a
 * bitmap cached on the application object. Submitting sends the nickname through a lazily created
 * UserManager, using one of two calls depending on the mode. The back key and the return icon both
 * go through confirmExit.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

/**
 * <p>设置昵称和头像</p>
 */
public class UserNickAvatarSetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public boolean hasTitleBar(){
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_nick_set;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_title_common_close;
    }

    /**
     * Starts false and is read by confirmExit; in full mode, leaving is blocked until it becomes
     * true.
     */
    boolean avatarUpdated = false;
    /**
     * True when the intent asks to change only the name. It hides the avatar row, changes the
     * title, skips the avatar check on exit and selects modifyNickName on submit.
     */
    boolean onlyModifyName = false;

    @Override
    public boolean parseIntent(){
        onlyModifyName = getIntent().getBooleanExtra("is_only_modify_name", false);
        initialNick = getIntent().getStringExtra("nick_name");
        return true;
    }

    @Override
    public void initViews() {
        setTitleBarColor(getResources().getColor(R.color.transparent_light));
        ((TextView) findViewById(R.id.tv_middle_title)).setText(onlyModifyName ? R.string.modify_nick_title : R.string.user_nick_set_title);
        View backIcon = findViewById(R.id.img_return);
        backIcon.setOnClickListener(this);
        findViewById(R.id.rl_nick_head_pic).setVisibility(onlyModifyName ? View.GONE : View.VISIBLE);

        TextView tipsText = (TextView) findViewById(R.id.tv_modify_tips);

        SpannableString ss = new SpannableString(getString(R.string.msg_modify_nick_tips));
        int len = ss.length();

        // The span runs from nine characters before the end to one before it, so it follows the
        // tip's length; for a 20-character tip it starts at 11 and ends at 19, and the tip needs
        // at least nine characters.
        UiHelper.setForegroundColorSpan(ss, len - 9, len - 1, 0xffbbb9b9);
        tipsText.setText(ss);

        avatarView = (RoundImageView) findViewById(R.id.btn_nick_avatar);
        avatarView.setCircle(true);
        nickEdit = (EditText) findViewById(R.id.et_nick_name);
        // Input is limited to letters, digits, hyphen, underscore and CJK ideographs from U+4E00
        // to U+9FA5, with a length filter of 8.
        nickEdit.setFilters(new InputFilter[]{UiHelper.createRegexFilter("[-_a-zA-Z0-9\u4E00-\u9FA5]+"), UiHelper.createMaxLengthFilter(8)});
        if (!TextUtils.isEmpty(initialNick)){
            nickEdit.setText(initialNick);
        }

        if (UserSession.getInstance().isLoggedIn()) {
            // Shows the logged-in user's head picture with the default_user drawable passed in;
            // when logged out, the view keeps its layout image.
            ImageUtils.loadImage(this, UserSession.getInstance().getUser().headPic, R.drawable.default_user).into(avatarView);
        }
        View doneView = findViewById(R.id.btn_complete_nick);
        UiHelper.clearClickListener(doneView);
        doneView.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_nick_head_pic:
                UiHelper.hideKeyboard(this, nickEdit);
                ActivityRouter.getInstance().openChooseAvatar(this);
                break;
            case R.id.btn_complete_nick:
                submitNick();
                break;
            case R.id.img_return:
                confirmExit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bitmap is the same object still held in the application's cachedBitmap, since it was
        // assigned and not copied, so recycling it here also affects that reference.
        if (avatarBitmap != null){
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that confirmExit alone decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerActions(IntentFilter kFilter) {
        kFilter.addAction("cn.ixletro.dig.action.MODIFY_AVATAR");
    }

    @Override
    public void onBroadcast(String act, Bundle extras) {
        if("cn.ixletro.dig.action.MODIFY_AVATAR".equals(act)){
            // Applied only when a cached bitmap exists and pendingCount is exactly 1; otherwise
            // the broadcast changes nothing.
            if (JoyApp.getInstance().cachedBitmap != null && JoyApp.getInstance().pendingCount == 1) {
                avatarBitmap = JoyApp.getInstance().cachedBitmap;
                avatarView.setImageBitmap(avatarBitmap);
            }
        }
    }

    private EditText nickEdit;
    private RoundImageView avatarView;
    private String initialNick;
    private Bitmap avatarBitmap;
    private UserManager nickModifier;

    /**
     * Created on the first submit and reused for later ones.
     */
    private void ensureNickModifier(){
        if (nickModifier == null){
            nickModifier = new UserManager();
        }
    }

    private void submitNick(){
        Editable editable = nickEdit.getText();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (editable == null || editable.toString().trim().length() == 0) {
            UiHelper.showMessageRes(R.string.msg_no_nick);
            return;
        }

        //隐藏键盘
        UiHelper.hideKeyboard(this, nickEdit);

        String nick = editable.toString();
        ensureNickModifier();

        if (onlyModifyName) {
            nickModifier.modifyNickName(nick, createNickCallback());
        } else {
            nickModifier.updateNickName(this, nick, createNickCallback());
        }
    }

    private ResultListener createNickCallback(){
        return new UserNickAvatarSetCallback(this);
    }

    /**
     * In full mode it shows a message and stays open until avatarUpdated is true; in name-only
     * mode it always hides the keyboard and finishes.
     */
    final void confirmExit(){
        if (!avatarUpdated && !onlyModifyName) {
            UiHelper.showMessageRes(R.string.msg_no_avatar_set);
            return;
        }
        UiHelper.hideKeyboard(this, nickEdit);
        finish();
    }
}
