/*
 * Binds one row of the social theme list. bindView looks up the views once and wires the follow
 * area and the row to their listeners; bindData stores the theme under tag_key_model, and
 * getBoundTheme reads it back so both listeners act on the theme currently shown. The follow icon
 * shows the theme's follow state, and the signed icon shows only for themes that report one.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

class SocialThemeViewHolder2 extends ViewHolder<SocialTheme> {
    final SocialThemeAdapter4 adapter;

    View itemLayout;
    RoundImageView coverImage;
    TextView nameText;
    TextView attentionCountText;
    ImageView followIcon;
    TextView introText;
    ImageView signedVIcon;

    SocialThemeViewHolder2(SocialThemeAdapter4 adapter) {
        this.adapter = adapter;
    }

    final SocialTheme getBoundTheme() {
        Object tag = itemLayout.getTag(R.id.tag_key_model);
        // Returns null before any bindData or when the tag holds another type.
        return (tag != null && tag instanceof SocialTheme) ? (SocialTheme) tag : null;
    }

    @Override
    public void bindView(View view) {
        itemLayout = view.findViewById(R.id.list_item);
        coverImage = (RoundImageView) view.findViewById(R.id.img);
        nameText = (TextView) view.findViewById(R.id.name);
        attentionCountText = (TextView) view.findViewById(R.id.attention_count);
        followIcon = (ImageView) view.findViewById(R.id.follow_icon);
        introText = (TextView) view.findViewById(R.id.intro);
        signedVIcon = (ImageView) view.findViewById(R.id.signed_v);

        View followArea = view.findViewById(R.id.follow_action);
        UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.press_color);
        UiHelper.setDebouncedClickListener(followArea, new ThemeFollowClickListener2(this));
        itemLayout.setOnClickListener(new ThemeApplyClickListener(this));
    }

    @Override
    public void bindData(SocialTheme data, int position) {
        // A null theme leaves the row showing whatever it was last bound to, tag included.
        if (data == null)
            return;
        // 添加签约图标
        if (data.isHasSignedV()) {
            signedVIcon.setVisibility(View.VISIBLE);
        }
        else {
            signedVIcon.setVisibility(View.GONE);
        }
        itemLayout.setTag(R.id.tag_key_model, data);
        ImageLoader.loadImage(adapter.context, data.cover, R.drawable.plh_common).into(coverImage);

        nameText.setText(data.name == null ? "" : data.name);
        // The count is formatted through the format_attention_count string resource with
        // attentionCount as its argument.
        attentionCountText.setText(adapter.resources.getString(R.string.format_attention_count, data.attentionCount));
        introText.setText(data.introduce == null ? "" : data.introduce);
        // The icon is chosen on every bind so a recycled row cannot keep the previous theme's
        // follow state.
        followIcon.setBackgroundResource(data.isBeFollowed() ? R.drawable.ic_followed : R.drawable.ic_unfollow);
    }
}
