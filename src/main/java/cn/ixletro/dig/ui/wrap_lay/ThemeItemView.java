/*
 * One grid cell, inflated from item_social_theme, made of a round avatar, a badge, a check mask, a
 * name and an authority view. bind fills it from a theme and handles the ALL_THEME sentinel
 * separately. setCheckVisible stores a flag that both hides or shows the mask immediately and
 * controls it on later binds. SocialThemeGridLay attaches a separate listener to the mask returned
 * by getCheckMask.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;

/**
 * 描述：标签主题显示组件
 */
class ThemeItemView extends RelativeLayout {
    private RoundImageView avatar;
    private RoundImageView badgeImage;
    private View checkMask;
    private TextView nameText;

    /**
     * Read by bind for ordinary themes, so the value set before binding decides whether the mask
     * appears.
     */
    private boolean showCheck = true;
    private UserAuthorityLay authorityView;

    public ThemeItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view with attach set to true, so the findViewById lookups below
        // search this cell's own children.
        LayoutInflater.from(context).inflate(R.layout.item_social_theme, this, true);
        avatar = (RoundImageView) findViewById(R.id.sc_img_avatar);
        badgeImage = (RoundImageView) findViewById(R.id.sc_img_badge);
        checkMask = findViewById(R.id.sc_choose_mask);
        nameText = (TextView) findViewById(R.id.sc_tv_name);
        avatar.setCircle(true);
        badgeImage.setCircle(true);
        authorityView = (UserAuthorityLay) findViewById(R.id.sc_auth_view);
    }

    public View getCheckMask() {
        return checkMask;
    }

    /**
     * 绑定
     */
    public void bind(SocialTheme theme) {
        if (theme == null) {
            return;
        }
        // The "all" entry uses a fixed icon and label and hides the badge, mask and authority
        // view, whatever showCheck says.
        if (SocialThemeGridLay.ALL_THEME.equals(theme)) {
            avatar.setImageResource(R.drawable.btn_social_big);
            badgeImage.setVisibility(GONE);
            checkMask.setVisibility(GONE);
            nameText.setText(R.string.social_tag_all);
            authorityView.setVisibility(GONE);
        } else {
            // The cover loads with article_default_head as the fallback image.
            ImageLoader.loadImage(
                    this.getContext(), theme.cover,
                    R.drawable.article_default_head).
                    into(avatar);
            // 不显示角标
            badgeImage.setVisibility(GONE);
            checkMask.setVisibility(showCheck ? VISIBLE : GONE);
            // A null name is shown as an empty label.
            nameText.setText(theme.name == null ? "" : theme.name);
            // 用户权限标示
            authorityView.setAuthData(theme.userAuth);
        }
    }

    /**
     * Applies the flag at once and keeps it for later bind calls. A later bind of ALL_THEME still
     * hides the mask.
     */
    public void setCheckVisible(boolean show) {
        showCheck = show;
        checkMask.setVisibility(showCheck ? VISIBLE : GONE);
    }
}
