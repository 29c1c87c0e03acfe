/*
 * Binds one comment row. bindView looks up the child views once and attaches listeners, and
 * bindData fills them from a CommentV3 and stores that comment as the row's tag. The listeners
 * hold this holder rather than a comment and read the tag through getBoundComment at click time,
 * so a recycled row acts on the comment it shows now. bindView must run before bindData, because
 * it sets the separator and every view field that bindData uses. Each content type shows one media
 * area and hides the others, and the replies under the comment are rebuilt as spanned text views
 * on every bind.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.StatusView;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.ui.wrap_lay.UserScoreLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class CommentViewHolder extends ViewHolder<CommentV3> {
    final CommentAdapter2 adapter;

    View rowView;
    UserAvatarLay avatarLay;
    UserAuthorityLay authorityLay;
    View ageLayout;
    TextView nickNameText;
    UserGenderLay genderLay;
    UserScoreLay scoreLay;
    View officialBadge;
    TextView contentText;
    TextView timeText;
    TextView agreeText;
    TextView followText;

    View videoLayout;
    View mediaLayout;
    AudioPlayView audioView;
    ImageView videoCover;
    ImageView image1;
    ImageView image2;
    View gifTag1;
    View gifTag2;
    TextView moreImagesText;

    View followLayout;
    LinearLayout followContainer;
    StatusView expandToggle;

    /**
     * Text placed between the replier's name and the replied-to name: the wave_line string with
     * one space on each side. It is set in bindView.
     */
    String separator;


    CommentViewHolder(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    private View.OnClickListener createReplyClickListener() {
        return new CommentReplyClickListener(this);
    }

    private View.OnClickListener createImageClickListener(int index) {
        return new ImageClickListener2(this, index);
    }

    /**
     * Registers PressTextBackgroundCallback, which swaps the text's background between the pressed
     * frame and the normal frame.
     */
    private void setClickableText(TextView textView) {
        UiHelper.setTouchCallback(
                textView,
                new PressTextBackgroundCallback(this, textView));
    }

    /**
     * Builds one reply line as name, separator, replied-to name, " : ", content and four spaces,
     * and sets four spans over it. The two names open those users' pages, and the separator and
     * the tail start a reply to followComment with fatherId as the source. Null name or content
     * fields become empty strings, and a null followComment leaves the view untouched.
     */
    private void bindFollowText(TextView textView, CommentV3 followComment, String fatherId) {
        if (null == followComment) {
            return;
        }

        String name = followComment.nickName == null ? "" : followComment.nickName;
        String replyName = followComment.replyUserName == null ? "" : followComment.replyUserName;
        String content = followComment.comments == null ? "" : followComment.comments;
        String text = name + separator + replyName + " : " + content + "    ";
        // Example: name "Ann" (3 chars) with a 3-character separator gives start 6, and replyName
        // "Bo" gives end 8. The spans then cover [0,3), [3,6), [6,8) and [8, text length).
        int start = name.length() + separator.length();
        int end = start + replyName.length();

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new CommentLinkSpan(adapter, followComment.userId), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CommentLinkSpan(adapter, followComment, fatherId), name.length(), start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CommentLinkSpan(adapter, followComment.replyUserId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CommentLinkSpan(adapter, followComment, fatherId), end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Smileys are inserted after the spans are set, sized from the view's current text size
        // and text scale.
        textView.setText(SmileyManager.getInstance().insertSmileys(sb, (int) textView.getTextSize(), TextViewUtils.getTextScale(textView)));
    }

    /**
     * Shows up to two thumbnails for a media comment and always hides the video and audio areas. A
     * null or empty imageList hides the media area as well. Thumbnails load from each picture's
     * static path with default5 as the placeholder, and a GIF tag shows over each GIF picture.
     */
    private void bindMedia(CommentV3 commentV3) {
        videoLayout.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);
        if (commentV3.imageList != null && !commentV3.imageList.isEmpty()) {
            mediaLayout.setVisibility(View.VISIBLE);
            // image2 starts INVISIBLE, so with a single picture the second slot keeps its space
            // but shows nothing. It becomes visible only when a second picture exists.
            image2.setVisibility(View.INVISIBLE);
            JoyPic firstPic = commentV3.imageList.get(0);
            ImageLoader.loadImage(adapter.context, firstPic.getStaticPicPath(), R.drawable.default5)
                    .into(image1);
            gifTag1.setVisibility(firstPic.isGifPic() ? View.VISIBLE : View.GONE);
            int picCount = commentV3.imageList.size();
            JoyPic secondPic = (picCount > 1) ? commentV3.imageList.get(1) : null;
            // gifTag2 is reset on every bind, so a recycled row with one picture never keeps a GIF
            // tag from earlier data.
            gifTag2.setVisibility(secondPic != null && secondPic.isGifPic() ? View.VISIBLE : View.GONE);
            if (picCount > 1) {
                image2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(adapter.context, secondPic.getStaticPicPath(), R.drawable.default5)
                        .into(image2);
            }
            // More than two pictures shows the count text; for example, 5 pictures fill
            // image_format with 5. With two or fewer pictures the count is hidden.
            if (picCount > 2) {
                moreImagesText.setText(adapter.resources.getString(R.string.image_format, picCount));
                moreImagesText.setVisibility(View.VISIBLE);
            } else {
                moreImagesText.setVisibility(View.GONE);
            }
            mediaLayout.setVisibility(View.VISIBLE);
        } else {
            mediaLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener createVideoClickListener() {
        return new VideoClickListener2(this);
    }

    /**
     * Rebuilds the reply list from scratch. It removes all child views, adds one text view per
     * visible reply and, when there are more than four replies, adds the shared expand toggle. It
     * is package-visible so FollowExpandClickListener can rebuild the list after flipping
     * isExpanded.
     */
    final void bindFollowList(CommentV3 commentV3) {
        // Clearing first also detaches expandToggle, which must have no parent before it is added
        // again below.
        followContainer.removeAllViews();
        if (commentV3.followList != null && !commentV3.followList.isEmpty()) {
            followContainer.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            int allFollowCount = commentV3.followList.size();
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Collapsed rows show at most four replies: 7 replies show 4, and 3 replies show 3. An
            // expanded comment with 7 replies shows all 7.
            int maxVisibleCount = commentV3.isExpanded ? allFollowCount : allFollowCount > 4 ? 4 : allFollowCount;
            for (int i = 0; i < maxVisibleCount; i++) {
                CommentV3 followComment = commentV3.followList.get(i);
                TextView followTextView = new PatchedTextView(adapter.context);
                followTextView.setLayoutParams(textLayoutParams);
                followTextView.setLineSpacing(0, 1.2f);
                followTextView.setTextColor(adapter.resources.getColor(R.color.text_simple));
                followTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                followTextView.setMovementMethod(com.a.a.g.a());
                followContainer.addView(followTextView);
                // The text is bound after the view is added, and the parent comment's id is passed
                // as the source for replies.
                bindFollowText(followTextView, followComment, commentV3.id);
            }
            // The toggle appears only when there are more than four replies. Its click listener is
            // replaced on each bind with one holding this comment, and its status is set to the
            // inverse of isExpanded.
            if (allFollowCount > 4) {
                expandToggle.setOnClickListener(new FollowExpandClickListener(this, commentV3));
                followContainer.addView(expandToggle);
                expandToggle.setStatus(!commentV3.isExpanded);
            }
        } else {
            followContainer.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener createUserClickListener() {
        return new UserClickListener(this);
    }

    /**
     * Returns the comment that bindData stored under tag_data, or null when no tag is set or the
     * tag is of another type.
     */
    final CommentV3 getBoundComment() {
        final Object tag = rowView.getTag(R.id.tag_data);
        return tag != null && tag instanceof CommentV3 ? (CommentV3) tag : null;
    }

    /**
     * Caches every child view and attaches listeners once per inflated row. The listeners stay
     * valid across rebinds because they read the row's tag when clicked.
     */
    @Override
    public void bindView(View convertView) {
        // Computed here because bindFollowText builds every reply line with it.
        separator = " " + adapter.resources.getString(R.string.wave_line) + " ";

        rowView = convertView.findViewById(R.id.row);
        avatarLay = (UserAvatarLay) convertView.findViewById(R.id.avatarLay);
        avatarLay.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.avatar_size_5), false);
        authorityLay = (UserAuthorityLay) convertView.findViewById(R.id.authorityLay);
        ageLayout = convertView.findViewById(R.id.ageLayout);
        nickNameText = (TextView) convertView.findViewById(R.id.nameText);
        genderLay = (UserGenderLay) convertView.findViewById(R.id.userGenderLay);
        scoreLay = (UserScoreLay) convertView.findViewById(R.id.scoreLayout);
        officialBadge = convertView.findViewById(R.id.officialBadge);
        contentText = (TextView) convertView.findViewById(R.id.contentText);
        timeText = (TextView) convertView.findViewById(R.id.timeText);
        agreeText = (TextView) convertView.findViewById(R.id.agreeText);
        followText = (TextView) convertView.findViewById(R.id.followText);

        videoLayout = convertView.findViewById(R.id.videoLayout);
        mediaLayout = convertView.findViewById(R.id.mediaLayout);
        audioView = (AudioPlayView) convertView.findViewById(R.id.audioView);
        videoCover = (ImageView) convertView.findViewById(R.id.videoCover);
        // The video cover gets a debounced click listener; the other views get plain listeners.
        UiHelper.setDebouncedClickListener(videoCover, createVideoClickListener());
        image1 = (ImageView) convertView.findViewById(R.id.image1);
        image2 = (ImageView) convertView.findViewById(R.id.image2);
        gifTag1 = convertView.findViewById(R.id.tagGif1);
        gifTag2 = convertView.findViewById(R.id.tagGif2);
        moreImagesText = (TextView) convertView.findViewById(R.id.imgCountText);

        // Each image listener keeps a fixed slot index, 0 or 1, into the bound comment's
        // imageList.
        image1.setOnClickListener(createImageClickListener(0));
        image2.setOnClickListener(createImageClickListener(1));

        followLayout = convertView.findViewById(R.id.followLayout);
        followContainer = (LinearLayout) convertView.findViewById(R.id.followContainer);
        // One toggle per holder, created here and added to followContainer by bindFollowList only
        // when it is needed.
        expandToggle = new StatusView(adapter.context);
        // Replies start hidden until bindFollowList finds a non-empty list.
        followContainer.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);

        avatarLay.setOnClickListener(createUserClickListener());
        nickNameText.setOnClickListener(createUserClickListener());
        genderLay.setOnClickListener(createUserClickListener());
        // The score layout opens the rule screen rather than a user page.
        scoreLay.setOnClickListener(new CommentDetailClickListener(this));
        // The agree and follow counts get the pressed-frame callback before their click listeners
        // are set.
        setClickableText(agreeText);
        agreeText.setOnClickListener(new CommentMoreClickListener(this));
        setClickableText(followText);
        followText.setOnClickListener(createReplyClickListener());
        // Tapping the content area also starts a reply, the same as tapping the follow count.
        convertView.findViewById(R.id.contentTextLay).setOnClickListener(createReplyClickListener());
    }

    /**
     * Fills the row from commentV3. A null comment returns before anything changes, so the row
     * keeps its previous content and tag.
     */
    @Override
    public void bindData(CommentV3 commentV3, int position) {
        if (null == commentV3) {
            return;
        }
        // The comment is tagged first so that every listener can find it through getBoundComment.
        rowView.setTag(R.id.tag_data, commentV3);
        avatarLay.loadAvatar(commentV3.userType, commentV3.headPic);
        authorityLay.setAuthData(commentV3.userAuth);
        // ageLayout shows only when adapter.isOwnComment returns true for this comment.
        ageLayout.setVisibility(adapter.isOwnComment(commentV3) ? View.VISIBLE : View.GONE);
        nickNameText.setText(commentV3.nickName == null ? "" : commentV3.nickName);
        // Official users show the badge instead of gender and score. Other users show gender, and
        // show the score only when level is non-empty.
        if (commentV3.isOfficialUser()) {
            genderLay.setVisibility(View.GONE);
            scoreLay.setVisibility(View.GONE);
            officialBadge.setVisibility(View.VISIBLE);
        } else {
            genderLay.setData(commentV3.sex);
            genderLay.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(commentV3.level)) {
                scoreLay.setVisibility(View.GONE);
            } else {
                scoreLay.setText(commentV3.level);
                scoreLay.setVisibility(View.VISIBLE);
            }
            officialBadge.setVisibility(View.GONE);
        }
        // createTimeStamp is narrowed to int before formatting, and a null result shows as empty
        // text.
        String timeStr = TimeUtils.formatRelativeTime((int) commentV3.createTimeStamp, false);
        timeText.setText(timeStr == null ? "" : timeStr);

        // Content goes through smiley insertion and then linkifying. Null or empty content hides
        // the text view.
        if (!TextUtils.isEmpty(commentV3.comments)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(commentV3.comments);
            sb = SmileyManager.getInstance().insertSmileys(sb, (int) contentText.getTextSize(), TextViewUtils.getTextScale(contentText));
            UiHelper.linkifyText(contentText, sb);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        int like = commentV3.isAgree() ? R.drawable.comment_like : R.drawable.comment_like_nor;
        agreeText.setCompoundDrawablesWithIntrinsicBounds(like, 0, 0, 0);
        // Counts above 9999 are capped: 12000 shows "9999+", and 9999 shows "9999".
        String agreeTextStr = commentV3.agreeCount > 9999 ? "9999+" : "" + commentV3.agreeCount;
        agreeText.setText(agreeTextStr);
        String followTextStr = commentV3.followCount > 9999 ? "9999+" : "" + commentV3.followCount;
        followText.setText(followTextStr);

        // Each content-type branch hides the media areas it does not use, so a recycled row never
        // shows leftovers. A null or unknown type hides all three areas.
        if ("video".equals(commentV3.contentType)) {
            mediaLayout.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
            // The cover loads only when videoInfo, mediaId and mediaImagePath are all present;
            // otherwise the video area stays hidden.
            if (commentV3.videoInfo != null && commentV3.videoInfo.mediaId != null && commentV3.videoInfo.mediaImagePath != null) {
                videoLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(adapter.context, commentV3.videoInfo.mediaImagePath, R.drawable.default5)
                        .into(videoCover);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        } else if ("media".equals(commentV3.contentType)) {
            bindMedia(commentV3);
        } else if ("voice".equals(commentV3.contentType)) {
            mediaLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            // Audio shows only when the length is positive and the path is non-empty.
            if (commentV3.voiceInfo != null && commentV3.voiceInfo.length > 0L && !TextUtils.isEmpty(commentV3.voiceInfo.path)) {
                audioView.setVisibility(View.VISIBLE);
                audioView.setAudio(commentV3.voiceInfo.length, commentV3.voiceInfo.path);
            } else {
                audioView.setVisibility(View.GONE);
            }
        } else {
            mediaLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
        }
        // Replies are rebuilt on every bind, whatever the content type.
        bindFollowList(commentV3);
    }
}
