/*
 * Renders one comment row. bindView runs once per row view: it caches the child views, builds the
 * reply label and the follow-box paddings, and attaches click and touch listeners. bindData then
 * fills the row for each position. The bound CommentV3 is kept as a tag on the container, and the
 * click listeners attached in bindView call getComment at click time, so one set of listeners
 * serves a recycled row. Follow-up replies are rebuilt as new text views on every bind, each
 * holding clickable spans that open profiles or start a reply through the parent adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ixletro.dig.ui.wrap_lay.AgreeUserContainerLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class CommentHolder extends ViewHolder<CommentV3> {

	final CommentAdapter parent;

	/**
	 * 评论内容分隔符,用于分隔评论人与回复对象
	 */
	String replyLabel;
	/**
	 * 追评区域左右内边距
	 */
	int paddingH;
	/**
	 * 追评距离上方间距
	 */
	int paddingTop;
	/**
	 * 追评距离下方间距
	 */
	int paddingBottom;
	/**
	 * Carries the bound comment as a tag. Its background colour alternates with the row position.
	 */
	View container;
	UserAvatarLay avatar;
	TextView nickName, content, date, commentCount;
	/**
	 * 用户性别区域
	 */
	UserGenderLay gender;
	/**
	 * 评论回复按钮区域
	 */
	View replyArea;
	/**
	 * 评论图片区域
	 */
	View mediaArea;
	/**
	 * 评论声音播放区域
	 */
	AudioPlayView audioPlayer;
	/**
	 * 评论视频区域
	 */
	View videoArea;
	/**
	 * 评论媒体区域的图片
	 */
	ImageView mediaImage;
	/**
	 * 评论的gif图标
	 */
	View gifMark;
	/**
	 * 视频类型评论的图片
	 */
	ImageView videoCover;
	/**
	 * 评论媒体区域的图片数量
	 */
	TextView imageCount;

	/**
	 * 点赞区域、点赞头像集
	 */
	AgreeUserContainerLay agreeUsers;

	/**
	 * FollowView容器
	 */
	LinearLayout followContainer;

	/**
	 * A single toggle created per holder in bindView rather than found in the layout.
	 * bindFollowList re-adds it to followContainer whenever a comment has more than four
	 * follow-ups.
	 */
	StatusView expandToggle;

	CommentHolder(CommentAdapter parent) {
		this.parent = parent;
	}

	/**
	 * Returns the comment tagged by bindData, or null when no CommentV3 is tagged. It depends on
	 * bindView having assigned container.
	 */
	final CommentV3 getComment() {
		Object obj = container.getTag(R.id.tag_bind_data);
		return (obj != null && obj instanceof CommentV3) ? (CommentV3) obj : null;
	}

	@Override
	public void bindView(View convertView) {
		// Padded with one space on each side. Its full length sets where the reply-target span
		// starts in bindCommentText.
		replyLabel = " " + parent.resources.getString(R.string.label_comment_reply) + " ";
		// The paddings are converted from dp once per row view (6 horizontal, 8 top, 2 bottom) and
		// reused by every bindData.
		paddingH = UiHelper.dpToPx(parent.context, 6);
		paddingTop = UiHelper.dpToPx(parent.context, 8);
		paddingBottom = UiHelper.dpToPx(parent.context, 2);
		container = convertView.findViewById(R.id.container);
		replyArea = convertView.findViewById(R.id.reply_area);
		avatar = (UserAvatarLay) convertView.findViewById(R.id.user_avatar);
		avatar.setAvatarSize(parent.resources.getDimensionPixelSize(R.dimen.size_avatar_active_user), false);
		nickName = (TextView) convertView.findViewById(R.id.nick_name);
		gender = (UserGenderLay) convertView.findViewById(R.id.user_gender);
		date = (TextView) convertView.findViewById(R.id.date);
		commentCount = (TextView) convertView.findViewById(R.id.comment_count);
		agreeUsers = (AgreeUserContainerLay) convertView.findViewById(R.id.agree_user_container);

		followContainer = (LinearLayout) convertView.findViewById(R.id.follow_container);

		// Not attached here. bindFollowList adds it only when it is needed.
		expandToggle = new StatusView(parent.context);

		// Stays hidden until bindFollowList finds follow-ups.
		followContainer.setVisibility(View.GONE);

		content = (TextView) convertView.findViewById(R.id.content);
		videoArea = convertView.findViewById(R.id.video_area);
		mediaArea = convertView.findViewById(R.id.media_area);
		audioPlayer = (AudioPlayView) convertView.findViewById(R.id.audio_play);
		// 视频区域
		videoCover = (ImageView) convertView.findViewById(R.id.video_cover_img);
		UiHelper.setDebouncedClickListener(videoCover, createVideoClickListener());

		mediaImage = (ImageView) convertView.findViewById(R.id.media_img);
		imageCount = (TextView) convertView.findViewById(R.id.tx_image_count);
		gifMark = convertView.findViewById(R.id.spt_gif_mark);
		mediaImage.setOnClickListener(createImageClickListener());
		replyArea.setOnClickListener(new CommentReplyListener(this));
		// 用户头像
		avatar.setOnClickListener(createProfileClickListener());
		nickName.setOnClickListener(createProfileClickListener());
		// 点赞
		View agreeArea = convertView.findViewById(R.id.agrees_area);
		final ImageView agreeImg = (ImageView) convertView.findViewById(R.id.agrees_img);
		// The touch callback swaps agreeImg between the agreed and not-agreed drawables. A click
		// on the area then starts a reply to this comment through CommentOpenListener.
		UiHelper.setTouchCallback(agreeArea, new AgreeStateListener(this, agreeImg));
		agreeArea.setOnClickListener(new CommentOpenListener(this));
	}

	@Override
	public void bindData(CommentV3 comment, int position) {
		if (comment == null) {
			return;
		}
		// The tag is set first, so every listener attached in bindView resolves to this comment.
		container.setTag(R.id.tag_bind_data, comment);
		// Even positions use the odd-background colour with the even follow box, and odd positions
		// use the reverse. Padding is reapplied after each setBackgroundResource, which may
		// replace the view's padding with the drawable's own.
		if (position % 2 == 0) {
			container.setBackgroundColor(parent.resources.getColor(R.color.comment_list_fragment_item_odd_background));
			followContainer.setBackgroundResource(R.drawable.bg_comment_follow_even);
			followContainer.setPadding(paddingH, paddingTop, paddingH, paddingBottom);
		} else {
			container.setBackgroundColor(parent.resources.getColor(R.color.comment_list_fragment_item_even_background));
			followContainer.setBackgroundResource(R.drawable.bg_comment_follow_odd);
			followContainer.setPadding(paddingH, paddingTop, paddingH, paddingBottom);
		}
		// Start of 用户头像区域
		avatar.loadAvatar(comment.userType, comment.headPic);
		nickName.setText(comment.nickName == null ? "" : comment.nickName);
		// 性别显示
		gender.setData(comment.sex);
		// 点赞区域
		agreeUsers.setData(comment);

		// End of 用户头像区域
		String createTime = TimeUtils.formatRelativeTime((int) comment.createTimeStamp, false);
		date.setText(createTime == null ? "" : createTime);
		// The floor label counts down from the adapter's position. For example, parent.position 25
		// and row position 3 give floor 22. Floors above 9999 show ">9999", and a parent position
		// of zero or less hides the label.
		if (parent.position <= 0) {
			commentCount.setVisibility(View.GONE);
		} else {
			int floorNum = parent.position - position;
			String countStr;

			countStr = parent.resources.getString(R.string.comment_list_fragment_item_comment_floor_count_format, (floorNum > 9999 ? ">9999" : floorNum + ""));
			commentCount.setText(countStr);
			commentCount.setVisibility(View.VISIBLE);
		}
		// Smileys are sized from the content view's text size and scale, then the text is
		// linkified. Null or empty text hides the view.
		if (!TextUtils.isEmpty(comment.comments)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(comment.comments);
			SpannableStringBuilder strBuilder = SmileyManager.getInstance().insertSmileys(builder, (int) content.getTextSize(),
				TextViewUtils.getTextScale(content));
			UiHelper.linkifyText(content, strBuilder);
			content.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.GONE);
		}
		// At most one media area shows, chosen by contentType. "video", "media" and "voice" each
		// hide the other two areas, any other type hides all three, and each area also needs
		// complete data before it shows.
		if ("video".equals(comment.contentType)) {
			mediaArea.setVisibility(View.GONE);
			audioPlayer.setVisibility(View.GONE);
			// The video area needs videoInfo with both mediaId and mediaImagePath.
			// VideoClickListener itself only checks mediaId.
			if (comment.videoInfo != null && comment.videoInfo.mediaId != null && comment.videoInfo.mediaImagePath != null) {
				videoArea.setVisibility(View.VISIBLE);
				ImageLoader.loadImage(parent.context, comment.videoInfo.mediaImagePath, R.drawable.topic_short_video_cover)
					.into(videoCover);
			} else {
				videoArea.setVisibility(View.GONE);
			}
		} else if ("media".equals(comment.contentType)) {
			videoArea.setVisibility(View.GONE);
			audioPlayer.setVisibility(View.GONE);
			// The thumbnail is the static path of the first image only. The counter appears only
			// for two or more images; for example, 3 images put 3 into the media format string.
			if (comment.imageList != null && !comment.imageList.isEmpty()) {
				mediaArea.setVisibility(View.VISIBLE);
				// 只显示第一张
				JoyPic pic = comment.imageList.get(0);
				ImageLoader.loadImage(parent.context, pic.getStaticPicPath(), R.drawable.topic_short_video_cover).into(mediaImage);
				// GIF标记
				gifMark.setVisibility(pic.isGifPic() ? View.VISIBLE : View.GONE);
				// 数量
				int size = comment.imageList.size();
				if (size > 1) {
					imageCount.setText(parent.resources.getString(R.string.comment_list_fragment_item_media_format, size));
					imageCount.setVisibility(View.VISIBLE);
				} else {
					imageCount.setVisibility(View.GONE);
				}
			} else {
				mediaArea.setVisibility(View.GONE);
			}
		} else if ("voice".equals(comment.contentType)) {
			mediaArea.setVisibility(View.GONE);
			videoArea.setVisibility(View.GONE);
			// The voice player needs a positive length and a non-empty path.
			if (comment.voiceInfo != null && comment.voiceInfo.length > 0 && !TextUtils.isEmpty(comment.voiceInfo.path)) {
				audioPlayer.setVisibility(View.VISIBLE);
				audioPlayer.setAudio(comment.voiceInfo.length, comment.voiceInfo.path);
			} else {
				audioPlayer.setVisibility(View.GONE);
			}
		} else {
			mediaArea.setVisibility(View.GONE);
			videoArea.setVisibility(View.GONE);
			audioPlayer.setVisibility(View.GONE);
		}
		// 追评列表
		bindFollowList(comment);
	}

	/**
	 * 绑定追评正文内容:评论人 + 回复标签 + 被回复人 + 评论内容
	 *
	 * @param textView  显示评论正文内容的TextView
	 * @param comment   评论数据对象
	 * @param commentId 所属主评论的id
	 */
    private void bindCommentText(TextView textView, CommentV3 comment, String commentId) {
        // A null follow-up leaves its text view empty, although that view has already been added
        // to the container.
        if (comment != null) {
            String nick;
            if (comment.nickName == null) {
                nick = "";
            } else {
                nick = comment.nickName;
            }
            String rcNick;
            if (comment.replyUserName == null) {
                rcNick = "";
            } else {
                rcNick = comment.replyUserName;
            }
            String formatCmt;
            if (comment.comments == null) {
                formatCmt = "";
            } else {
                formatCmt = comment.comments;
            }

            // The text is nick, label, target nick, " : ", body and four trailing spaces. For
            // example, a 3-character nick and a 7-character label give start 10, and a 2-character
            // target gives end 12.
            String cmtContent = nick + replyLabel + rcNick + " : " + formatCmt + "    ";

            int start = nick.length() + replyLabel.length();
            int end = rcNick.length() + start;

            SpannableStringBuilder strBuilder = new SpannableStringBuilder(cmtContent);
            // The four spans cover the whole text with no gaps. The first opens comment.userId's
            // profile, the label span and the final span reply to this follow-up under the main
            // comment id, and the target span opens replyUserId's profile. Empty names produce
            // zero-length spans.
            strBuilder.setSpan(new MentionSpan(parent, comment.userId), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strBuilder.setSpan(new MentionSpan(parent, comment, commentId), nick.length(), start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strBuilder.setSpan(new MentionSpan(parent, comment.replyUserId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strBuilder.setSpan(new MentionSpan(parent, comment, commentId), end, cmtContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Smileys are inserted after the spans are set, sized from the text size and scale of
            // the follow-up view.
            strBuilder = SmileyManager.getInstance().insertSmileys(strBuilder, (int) textView.getTextSize(), TextViewUtils.getTextScale(textView));
            textView.setText(strBuilder);
        }
    }

	/**
	 * 绑定回复列表
	 *
	 * @param comment
	 */
	void bindFollowList(CommentV3 comment) {
		// Cleared on every call, because recycled rows and expand clicks rebind into the same
		// container. Clearing also detaches expandToggle, which must have no parent before it is
		// added again.
		followContainer.removeAllViews();
		if (comment.followList != null && !comment.followList.isEmpty()) {
			followContainer.setVisibility(View.VISIBLE);
			int total = comment.followList.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
			// A collapsed list shows at most four follow-ups. For example, 7 follow-ups collapsed
			// give 4 rows plus the toggle, expanded give 7 rows plus the toggle, and 3 give 3 rows
			// with no toggle.
			int size = comment.isExpanded ? total : (total > 4 ? 4 : total);
			for (int i = 0; i < size; i++) {
				CommentV3 follow = comment.followList.get(i);
				TextView followHolder = new PatchedTextView(parent.context);
				// One LayoutParams instance is shared by every follow-up view created in this
				// call.
				followHolder.setLayoutParams(params);
				followHolder.setLineSpacing(0, 1.2f);
				followHolder.setTextColor(parent.resources.getColor(R.color.comment_detail_follow_text));
				followHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				followHolder.setMovementMethod(com.a.a.g.a());
				followContainer.addView(followHolder);
				// The view is added before its text is bound. The main comment's id is passed so
				// that reply spans answer within its thread.
				bindCommentText(followHolder, follow, comment.id);
			}
			// The toggle appears only for more than four follow-ups. A new ExpandClickListener
			// captures this comment, and setStatus receives the collapsed state.
			if (total > 4) {
				expandToggle.setOnClickListener(new ExpandClickListener(this, comment));
				followContainer.addView(expandToggle);
				expandToggle.setStatus(!comment.isExpanded);
			}

		} else {
			followContainer.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener createImageClickListener() {
		return new ImageClickListener(this);
	}

	private View.OnClickListener createVideoClickListener() {
		return new VideoClickListener(this);
	}
	/**
	 * 点击评论头像和用户名打开用户中心
	 */
	private View.OnClickListener createProfileClickListener() {
		// The same kind of listener is created separately for the avatar and for the nickname.
		return new UserProfileClickListener((this));
	}
}
