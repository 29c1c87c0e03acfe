/*
 * Top bar showing a name text and an action text over a FrameBackLay. refreshTexts fills both
 * texts from the bound user and the userCenter flag, and runs whenever either changes.
 * setDarkTheme switches between a dark style with the top-bar background and title colors and a
 * transparent style with light, shadowed text. A click on the action text opens sign-in in
 * user-center mode or a private chat with the bound user.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.util.UiHelper;

public class UserInfoBarLay extends RelativeLayout implements View.OnClickListener {
    private Activity activity;
    private FrameBackLay frameView;
    private int lightColor;
    private TextView actionView;
    private TextView nameView;
    private int subColor;
    private User user;
    /**
     * Defaults to true, so before setIsUserCenter runs the bar shows the user-center texts and the
     * action opens sign-in.
     */
    private boolean userCenter = true;
    private int titleColor;

    public UserInfoBarLay(Context context) {
        super(context);
        initView(context);
    }

    /**
     * There are five cases. With no user, user-center mode shows the not-logged-in and sign-in
     * texts; any other mode shows blanks. User-center mode shows the nickname and the sign-in
     * state. The logged-in user's own profile gets a formatted name and no action. Any other user
     * gets a formatted nickname and the start-chat text.
     */
    private void refreshTexts() {
        if (this.user == null) {
            if (this.userCenter) {
                this.nameView.setText(R.string.user_not_logged_in_text);
                this.actionView.setText(R.string.sign_in_text);
                return;
            }
            this.nameView.setText("");
            this.actionView.setText("");
        } else if (this.userCenter) {
            this.nameView.setText(this.user.nickName == null ? "" : this.user.nickName);
            this.actionView.setText(this.user.isHasSignedIn() ? R.string.sign_completed_text : R.string.sign_in_text);
        } else if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().id.equals(this.user.id)) {
            // The own-profile name is formatted with a fixed string in place of the nickname.
            this.nameView.setText(this.activity.getString(R.string.user_name_on_user_detail, new Object[]{"我"}));
            this.actionView.setText("");
        } else {
            this.nameView.setText(this.activity.getString(R.string.user_name_on_user_detail, new Object[]{this.user.nickName == null ? "" : this.user.nickName}));
            this.actionView.setText(R.string.text_btn_start_chat);
        }
    }

    private void initView(Context context) {
        this.activity = (Activity) context;
        // These colors are read once here and reused on every setDarkTheme call.
        this.titleColor = getResources().getColor(R.color.text_common_title);
        this.lightColor = getResources().getColor(R.color.page_bg_white);
        this.subColor = getResources().getColor(R.color.text_signed_in);
        LayoutInflater.from(context).inflate(R.layout.layout_userinfo_bar, this, true);
        this.frameView = (FrameBackLay) findViewById(R.id.frame_view);
        this.frameView.setIsDarkIcon(false);
        this.nameView = (TextView) findViewById(R.id.name_view);
        this.actionView = (TextView) findViewById(R.id.action_view);
        UiHelper.clearClickListener((View) this.actionView);
        // Shadows start on, matching the light style that setDarkTheme(false) applies.
        UiHelper.setTextShadow(this.nameView);
        UiHelper.setTextShadow(this.actionView);
        this.actionView.setOnClickListener(this);
    }

    public void setUser(User user) {
        this.user = user;
        refreshTexts();
    }

    public void setDarkTheme(boolean isDark) {
        if (isDark) {
            // Dark style: top-bar background, dark icons, title and signed-in colors, no shadows.
            // Light style: transparent background, light icons and text, shadows restored.
            setBackgroundResource(R.drawable.bg_top_bar);
            this.frameView.setIsDarkIcon(true);
            this.nameView.setTextColor(this.titleColor);
            this.actionView.setTextColor(this.subColor);
            UiHelper.clearTextShadow(this.nameView);
            UiHelper.clearTextShadow(this.actionView);
            return;
        }
        setBackgroundColor(Color.TRANSPARENT);
        this.frameView.setIsDarkIcon(false);
        this.nameView.setTextColor(this.lightColor);
        this.actionView.setTextColor(this.lightColor);
        UiHelper.setTextShadow(this.nameView);
        UiHelper.setTextShadow(this.actionView);
    }

    public TextView getMidTextView() {
        return this.nameView;
    }

    @Override
    public void onClick(View v) {
        // User-center mode takes priority and opens sign-in even when a user is bound. Otherwise a
        // bound user opens a private chat with its id and nickname, and a null user does nothing.
        switch (v.getId()) {
            case R.id.action_view:
                if (this.userCenter) {
                    ActivityRouter.getInstance().openSignIn(this.activity);
                    return;
                } else if (this.user != null) {
                    ActivityRouter.getInstance().openPrivateChat(this.activity, this.user.id, this.user.nickName);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    public void setIsUserCenter(boolean isUserCenter) {
        // The texts are recomputed right away, so setUser and setIsUserCenter can be called in
        // either order.
        this.userCenter = isUserCenter;
        refreshTexts();
    }
}
