/*
 * Binds one social theme row whose layout depends on the adapter's status string. bindView caches
 * the views, applies the status layout and attaches touch callbacks and click listeners; bindData
 * tags the container and both buttons with the theme, fills cover, name, type and introduction,
 * and for status "1" adjusts the footer and edit button by userAuth. Listeners read the theme back
 * from those tags, so clicks before bindData find none.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.util.UiHelper;

class SocialThemeHolder2 extends ViewHolder<SocialThemeDetail> {
    final SocialThemeAdapter3 owner;

    View container;
    View topDivider;
    RoundImageView coverView;
    TextView nameView;
    ImageView typeIcon;
    ImageView stateIcon;
    TextView introView;
    UserAuthorityLay authorityView;

    View primaryButton;
    View secondaryButton;

    View footer;
    ImageView likeIcon;
    ImageView commentIcon;
    TextView statusText;
    TextView hintView;

    SocialThemeHolder2(SocialThemeAdapter3 owner) {
        this.owner = owner;
    }

    /**
     * Three cases: "1" shows the buttons, footer, like icon and authority view with the manage
     * label; "0" hides the actions and shows the reviewing icon and hint; any other value shows
     * the buttons and footer with the not-pass icon, hides like and authority, and uses the
     * view-reason label.
     */
    private void applyState() {
        if ("1".equals(owner.status)) {
            stateIcon.setVisibility(View.GONE);
            primaryButton.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);

            hintView.setVisibility(View.GONE);
            authorityView.setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            statusText.setText(R.string.go_manage_theme);
        } else if ("0".equals(owner.status)) {
            stateIcon.setImageResource(R.drawable.theme_reviewing);
            stateIcon.setVisibility(View.VISIBLE);
            authorityView.setVisibility(View.GONE);

            primaryButton.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            stateIcon.setImageResource(R.drawable.theme_nopass);
            stateIcon.setVisibility(View.VISIBLE);
            authorityView.setVisibility(View.GONE);
            primaryButton.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            likeIcon.setVisibility(View.GONE);
            statusText.setText(R.string.str_view_reason);
        }
    }

    /**
     * Reads the plain tag, which bindData sets only on the two buttons; the container uses tag_ref
     * instead, so passing it here yields null.
     */
    final SocialThemeDetail getTheme(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof SocialThemeDetail) {
            return (SocialThemeDetail) tag;
        }
        return null;
    }

    @Override
    public void bindView(View v) {
        container = v.findViewById(R.id.container);
        topDivider = v.findViewById(R.id.top_divider);
        coverView = (RoundImageView) v.findViewById(R.id.image_avatar);
        nameView = (TextView) v.findViewById(R.id.txt_name);
        typeIcon = (ImageView) v.findViewById(R.id.image_type);
        stateIcon = (ImageView) v.findViewById(R.id.image_state);
        introView = (TextView) v.findViewById(R.id.txt_introduce);

        primaryButton = v.findViewById(R.id.creater_more_data);
        secondaryButton = v.findViewById(R.id.txt_edit);

        footer = v.findViewById(R.id.theme_function_six);
        likeIcon = (ImageView) v.findViewById(R.id.image_like);
        commentIcon = (ImageView) v.findViewById(R.id.image_comment);
        statusText = (TextView) v.findViewById(R.id.txt_operate);
        hintView = (TextView) v.findViewById(R.id.txt_hint);
        authorityView = (UserAuthorityLay) v.findViewById(R.id.layout_authority);

        // Called once from bindView; the adapter sets status only in its constructor, so the
        // layout is not reapplied per item.
        applyState();

        // Only status "1" keeps the like icon visible, so only there does touching the primary
        // button swap it.
        if ("1".equals(owner.status)) {
            UiHelper.setTouchCallback(primaryButton, new PrimaryIconToggleCallback(this));
        }
        // The click listener is attached in every status, but it acts only for "1" and "3".
        primaryButton.setOnClickListener(new SocialThemeClickListener2(this));

        UiHelper.setTouchCallback(secondaryButton, new SecondaryIconToggleCallback(this));
        secondaryButton.setOnClickListener(new SocialThemeEditClickListener(this));

        container.setOnClickListener(new ThemeClickListener3(this));
    }

    @Override
    public void bindData(SocialThemeDetail data, int position) {
        if (data != null) {
            container.setTag(R.id.tag_ref, data);
            topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            primaryButton.setTag(data);
            secondaryButton.setTag(data);

            ImageLoader.loadImage(owner.context, data.cover, R.drawable.img_default1).into(coverView);
            nameView.setText(data.name == null ? "" : data.name);

            typeIcon.setBackgroundResource(SocialTheme.getTypeBgResId(data.type));
            // A null or empty introduction shows the no_content text instead.
            introView.setText(TextUtils.isEmpty(data.introduce) ? owner.resources.getString(R.string.no_content) : data.introduce);

            // Outside status "1" the footer and edit button keep what applyState set.
            if ("1".equals(owner.status)) {
                // userAuth 3 hides the footer and edit button and any other value shows them, e.g.
                // userAuth 1 gives VISIBLE for both; setting both branches lets a holder rebound
                // after a userAuth 3 item show them again.
                if (data.userAuth == 3) {
                    footer.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                }
                authorityView.setAuthData(data.userAuth);
            }
        }
    }
}
