package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

/**
 * Binds one theme row. The theme is stored as a tag on contentView, so the follow and row
 * listeners act on the current theme.
 */
class ThemeHolder extends ViewHolder<SocialTheme> {
    final ThemeAdapter2 owner;
    View contentView;
    RoundImageView cover;
    View verifiedBadge;
    TextView nameText;
    ImageView typeBackground;
    TextView attentionText;
    TextView introduceText;
    View followButton;
    ImageView followIcon;

    ThemeHolder(ThemeAdapter2 owner) {
        this.owner = owner;
    }

    final SocialTheme getTheme() {
        Object tag = this.contentView.getTag(2131361806);
        return (tag == null || !(tag instanceof SocialTheme)) ? null : (SocialTheme) tag;
    }

    @Override
    public void bindView(View view) {
        this.contentView = view.findViewById(2131361808);
        this.cover = (RoundImageView) view.findViewById(2131361802);
        this.verifiedBadge = view.findViewById(2131362349);
        this.nameText = (TextView) view.findViewById(2131361857);
        this.typeBackground = (ImageView) view.findViewById(2131362441);
        this.attentionText = (TextView) view.findViewById(2131362353);
        this.introduceText = (TextView) view.findViewById(2131362443);
        this.followButton = view.findViewById(2131361894);
        this.followIcon = (ImageView) view.findViewById(2131361911);
        UiHelper.setTouchFeedbackFrom(this.followButton, this.followIcon, 2131296367);
        // Follow clicks go through a debounced listener.
        UiHelper.setDebouncedClickListener(this.followButton, new cn.ixletro.dig.ui.adapter.ThemeFollowClickListener(this));
        this.contentView.setOnClickListener(new cn.ixletro.dig.ui.adapter.ThemeClickListener4(this));
    }

    @Override
    public void bindData(SocialTheme theme, int position) {
        if (theme != null) {
            this.contentView.setTag(2131361806, theme);
            if (theme.isStatusVerifying()) {
                // INVISIBLE rather than GONE, so the row layout keeps the button's space.
                this.followButton.setVisibility(View.INVISIBLE);
            } else {
                this.followButton.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadImage(this.owner.context, theme.cover, 2130837587).into(this.cover);
            boolean isVerified = theme.isHasSignedV();
            this.verifiedBadge.setVisibility(isVerified ? View.VISIBLE : View.GONE);
            this.nameText.setText(theme.name == null ? "" : theme.name);
            this.typeBackground.setBackgroundResource(SocialTheme.getTypeBgResId(theme.type));
            // An empty or null introduction falls back to a string resource.
            this.introduceText.setText(TextUtils.isEmpty(theme.introduce) ? this.owner.resources.getString(2131428019) : theme.introduce);
            this.attentionText.setText(this.owner.resources.getString(2131427362, new Object[]{Integer.valueOf(theme.attentionCount)}));
            // Uses the same condition as ThemeFollowClickListener, so the icon and the click
            // action stay consistent.
            this.followIcon.setBackgroundResource((this.owner.isSelf || theme.isBeFollowed()) ? 2130837829 : 2130837827);
        }
    }
}
