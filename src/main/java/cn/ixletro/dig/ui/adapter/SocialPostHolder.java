/*
 * Binds a post row. bindView runs once per inflated view: it finds the views, computes the
 * ellipsize width, builds the picture and video badges scaled to the content text, and wires the
 * listeners. bindData stores the post as the item_data tag first. It then fills the avatar, name,
 * relative time, the content with smileys and a trailing type badge, and the theme label. The
 * listeners fetch the post back through getPost, so they act on the current bind.
 */
package cn.ixletro.dig.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.FromThemeTxt;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class SocialPostHolder extends ViewHolder<SocialPost> {
    final SocialPostAdapter2 owner;
    View contentView;
    UserAvatarLay avatar;
    TextView nicknameText;
    TextView timeText;
    TextView contentText;
    FromThemeTxt themeLabel;
    int contentWidth;
    ScaleImageSpan videoIcon;
    ScaleImageSpan picIcon;

    SocialPostHolder(SocialPostAdapter2 owner) {
        this.owner = owner;
    }

    private View.OnClickListener userClickListener() {
        return new PostUserClickListener(this);
    }

    /**
     * Empty or null ids are ignored, so the router is called only with a usable id.
     */
    void openPost(String postId) {
        if (!TextUtils.isEmpty(postId)) {
            ActivityRouter.getInstance().openPostDetail(this.owner.context, postId);
        }
    }

    private View.OnClickListener postClickListener() {
        return new cn.ixletro.dig.ui.adapter.PostClickListener(this);
    }

    /**
     * Null before the first bindData, or if the tag holds another type. Callers skip the click in
     * that case.
     */
    final SocialPost getPost() {
        Object tag = this.contentView.getTag(R.id.item_data);
        return (tag == null || !(tag instanceof SocialPost)) ? null : (SocialPost) tag;
    }

    @Override
    public void bindView(View view) {
        this.contentView = view.findViewById(R.id.item_main);
        // Twice the inner width, minus 40dp. Example with screen 1080px, gap 30px and 40dp =
        // 120px: (1080 - 60) * 2 - 120 = 1920px.
        this.contentWidth = ((UiHelper.getScreenWidth() - (this.owner.resources.getDimensionPixelSize(R.dimen.default_gap) * 2)) * 2) - UiHelper.dpToPx(this.owner.context, 40.0f);
        Drawable vDrawable = this.owner.resources.getDrawable(R.drawable.img_type_video);
        // Both badges get fixed 15x11dp bounds. They are scaled below to match the content text.
        vDrawable.setBounds(0, 0, UiHelper.dpToPx(this.owner.context, 15.0f), UiHelper.dpToPx(this.owner.context, 11.0f));
        this.videoIcon = new ScaleImageSpan(vDrawable);
        Drawable pDrawable = this.owner.resources.getDrawable(R.drawable.img_type_pic);
        pDrawable.setBounds(0, 0, UiHelper.dpToPx(this.owner.context, 15.0f), UiHelper.dpToPx(this.owner.context, 11.0f));
        this.picIcon = new ScaleImageSpan(pDrawable);
        this.avatar = (UserAvatarLay) view.findViewById(R.id.avatar);
        // Avatar drawn at 30dp.
        this.avatar.setAvatarSize(UiHelper.dpToPx(this.owner.context, 30.0f), false);
        this.nicknameText = (TextView) view.findViewById(R.id.name);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.contentText = (TextView) view.findViewById(R.id.content);
        // The badges follow the content's text scale, so they resize with the user's font setting.
        float textScale = TextViewUtils.getTextScale(this.contentText);
        this.videoIcon.setScale(textScale);
        this.picIcon.setScale(textScale);
        this.themeLabel = (FromThemeTxt) view.findViewById(R.id.txt_from_theme);
        this.contentView.setOnClickListener(postClickListener());
        this.avatar.setOnClickListener(userClickListener());
        // The avatar and the user area share behavior but get separate listener instances.
        view.findViewById(R.id.lay_for_user).setOnClickListener(userClickListener());
        this.themeLabel.setOnClickListener(new cn.ixletro.dig.ui.adapter.PostThemeClickListener2(this));
    }

    @Override
    public void bindData(SocialPost post, int position) {
        if (post != null) {
            // Tag first, so any click on this recycled view resolves to the post now shown.
            this.contentView.setTag(R.id.item_data, post);
            this.avatar.loadAvatar(post.userType, post.headPic);
            this.nicknameText.setText(post.nickName == null ? "" : post.nickName);
            String timeTextString = TimeUtils.formatRelativeTime(post.createTime, false);
            TextView textView = this.timeText;
            if (timeTextString == null) {
                timeTextString = "";
            }
            textView.setText(timeTextString);
            String contentString = "";
            // Long picture-text posts show their title. All other posts show the body content.
            if (post.isLongPicTxtType()) {
                contentString = post.title;
            } else {
                contentString = post.content;
            }
            // Both null and empty count as no content, and the row hides the text view.
            if (TextUtils.isEmpty(contentString)) {
                this.contentText.setVisibility(View.GONE);
            } else {
                CharSequence ellipsizeWithSuffix = UiHelper.ellipsizeWithSuffix(this.contentText, contentString, this.contentWidth);
                // The two appended spaces form a gap plus a slot for the badge. For ellipsized
                // text of length 10, the badge covers [11,12).
                SpannableStringBuilder sb = new SpannableStringBuilder(ellipsizeWithSuffix + "  ");
                // The badge index is computed from the ellipsized length. It assumes the builder
                // returned here keeps that offset for the second trailing space.
                sb = SmileyManager.getInstance().insertSmileys(sb, (int) this.contentText.getTextSize(), TextViewUtils.getTextScale(this.contentText));
                // The picture check runs first, so a post that reports both types gets the picture
                // badge. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                if (post.isPicType()) {
                    sb.setSpan(this.picIcon, ellipsizeWithSuffix.length() + 1, ellipsizeWithSuffix.length() + 2, 33);
                } else if (post.isVideoType()) {
                    sb.setSpan(this.videoIcon, ellipsizeWithSuffix.length() + 1, ellipsizeWithSuffix.length() + 2, 33);
                }
                this.contentText.setText(sb);
                // Reset to VISIBLE because a recycled row may have been hidden for an empty post.
                this.contentText.setVisibility(View.VISIBLE);
            }
            this.themeLabel.setFromTheme(post.themeName);
        }
    }
}
