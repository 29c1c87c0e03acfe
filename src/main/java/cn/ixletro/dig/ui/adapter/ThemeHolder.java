/*
 * Binds a theme row: cover, verified badge, name, type background, follower count, intro and
 * follow button. bindView wires a debounced follow click and a row click once. bindData stores the
 * theme as the item_data tag, which getTheme later reads for those clicks.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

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

    /**
     * Returns null before the first bind or if the tag holds another type, and listeners skip the
     * click then.
     */
    final SocialTheme getTheme() {
        Object tag = this.contentView.getTag(R.id.item_data);
        return (tag == null || !(tag instanceof SocialTheme)) ? null : (SocialTheme) tag;
    }

    @Override
    public void bindView(View view) {
        this.contentView = view.findViewById(R.id.item_main);
        this.cover = (RoundImageView) view.findViewById(R.id.img);
        this.verifiedBadge = view.findViewById(R.id.icon_v);
        this.nameText = (TextView) view.findViewById(R.id.txt_name);
        this.typeBackground = (ImageView) view.findViewById(R.id.txt_category);
        this.attentionText = (TextView) view.findViewById(R.id.txt_follow_count);
        this.introduceText = (TextView) view.findViewById(R.id.txt_intro);
        this.followButton = view.findViewById(R.id.lay_attention);
        this.followIcon = (ImageView) view.findViewById(R.id.img_attention);
        // Press feedback on the button is drawn from the icon using the press_feedback_alpha
        // color.
        UiHelper.setTouchFeedbackFrom(this.followButton, this.followIcon, R.color.press_feedback_alpha);
        // The follow click goes through the debounce helper, so quick repeat taps are filtered
        // before they reach the follow helper.
        UiHelper.setDebouncedClickListener(this.followButton, new cn.ixletro.dig.ui.adapter.ThemeFollowClickListener(this));
        this.contentView.setOnClickListener(new cn.ixletro.dig.ui.adapter.ThemeClickListener4(this));
    }

    @Override
    public void bindData(SocialTheme theme, int position) {
        if (theme != null) {
            // Stored first so clicks on this recycled row resolve to the newly bound theme.
            this.contentView.setTag(R.id.item_data, theme);
            // Hidden with INVISIBLE, which keeps the row layout stable, while the theme is
            // verifying. Both branches set visibility because rows are recycled.
            if (theme.isStatusVerifying()) {
                this.followButton.setVisibility(View.INVISIBLE);
            } else {
                this.followButton.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadImage(this.owner.context, theme.cover, R.drawable.bg_loading).into(this.cover);
            boolean isVerified = theme.isHasSignedV();
            this.verifiedBadge.setVisibility(isVerified ? View.VISIBLE : View.GONE);
            this.nameText.setText(theme.name == null ? "" : theme.name);
            this.typeBackground.setBackgroundResource(SocialTheme.getTypeBgResId(theme.type));
            // An empty or null intro falls back to the default intro string.
            this.introduceText.setText(TextUtils.isEmpty(theme.introduce) ? this.owner.resources.getString(R.string.theme_intro_default) : theme.introduce);
            this.attentionText.setText(this.owner.resources.getString(R.string.theme_attention_count, new Object[]{Integer.valueOf(theme.attentionCount)}));
            // Shows the cancel icon when in self mode or already followed, and the add icon
            // otherwise. This matches the flag sent by ThemeFollowClickListener.
            this.followIcon.setBackgroundResource((this.owner.isSelf || theme.isBeFollowed()) ? R.drawable.icon_attention_cancel : R.drawable.icon_attention_add);
        }
    }
}
