/*
 * Row holder for grouped private messages, owned by MsgGroupPrivateAdapter. bindView caches the
 * views and wires touch feedback and click handling: the avatar opens the sender's page, the like
 * button and the content layer both open the detail view, and the reply button opens the chat.
 * bindData stores the message as a tag on the content layer, like and reply views, because the
 * click handlers read it from the clicked view. Admin messages swap the avatar for an admin icon
 * and hide the gender, divider and reply controls.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MsgGroupPrivate;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 组合私信列表项
 *
 */
class MsgGroupHolder extends ViewHolder<MsgGroupPrivate> {

	/**
	 * Supplies the context for routing and the resources for sizes and colours.
	 */
	final MsgGroupPrivateAdapter adapter;

	View container;
	View likeButton;
	View replyButton;
	View divider;
	ImageView adminIcon;
	UserAvatarLay avatar;
	TextView nameText;
	UserGenderLay genderView;
	TextView timeText;
	View unreadDot;
	TextView contentText;
	TextView countText;

	MsgGroupHolder(MsgGroupPrivateAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Routes to openPrivateMsg with true. The message comes from the clicked view's tag, and the
	 * method returns if that tag is missing.
	 */
	final void openGroupChat(View v) {
		Object tag = v.getTag(R.id.tag_first);
		if (tag == null || !(tag instanceof MsgGroupPrivate)) return;

		MsgGroupPrivate msg = (MsgGroupPrivate) tag;
		// 进入组合私信聊天界面
		ActivityRouter.getInstance().openPrivateMsg(
				(Activity) adapter.context, msg, true);
	}

	/**
	 * Same as openGroupChat, except that it passes false to openPrivateMsg.
	 */
	final void openGroupChatDetail(View v) {
		Object tag = v.getTag(R.id.tag_first);
		if (tag == null || !(tag instanceof MsgGroupPrivate)) return;

		MsgGroupPrivate msg = (MsgGroupPrivate) tag;
		// 进入私信详情界面
		ActivityRouter.getInstance().openPrivateMsg(
				(Activity) adapter.context, msg, false);
	}

	@Override
	public void bindView(View view) {
		// Used by the touch callback for the unread dot, the row click and the per-position top
		// margin.
		container = view.findViewById(R.id.content_layer);

		// 操作栏
		likeButton = view.findViewById(R.id.like_layer);
		replyButton = view.findViewById(R.id.reply_layer);

		divider = view.findViewById(R.id.divider);

		// 标准层
		adminIcon = (ImageView) view.findViewById(R.id.admin_icon);
		avatar = (UserAvatarLay) view.findViewById(R.id.avatar_layer);
		avatar.setAvatarSize(adapter.resources
				.getDimensionPixelSize(R.dimen.avatar_width_50), false);
		nameText = (TextView) view.findViewById(R.id.name);
		genderView = (UserGenderLay) view.findViewById(R.id.gender);
		timeText = (TextView) view.findViewById(R.id.time);
		unreadDot = view.findViewById(R.id.unread_dot);
		contentText = (TextView) view.findViewById(R.id.content);
		countText = (TextView) view.findViewById(R.id.count);

		// 点击头像进入个人主页
		avatar.setOnClickListener(new MsgGroupAvatarClickListener(this));

		// "赞"的触摸反馈
		ImageView likeIcon = (ImageView) view.findViewById(R.id.like_icon);
		TextView likeText = (TextView) view.findViewById(R.id.like_text);
		// The toggle holds the like icon and label and also recolours this holder's count text
		// while its callback is active.
		UiHelper.setTouchCallback(likeButton, new MsgGroupLikeToggle(this, likeIcon, likeText));
		// "赞"的点击事件
		likeButton.setOnClickListener(new MsgGroupLikeClickListener(this));

		// 评论触摸反馈
		ImageView replyIcon = (ImageView) view.findViewById(R.id.reply_icon);
		TextView replyText = (TextView) view.findViewById(R.id.reply_text);
		UiHelper.setTouchCallback(replyButton, new MsgGroupReplyToggle(this, replyIcon, replyText));
		// 评论点击事件
		replyButton.setOnClickListener(new MsgGroupReplyClickListener(this));

		// 点击标准层，进入聊天详情界面
		UiHelper.setTouchCallback(container, new MsgGroupUnreadToggle(this));
		// The content layer combines an unread-dot touch highlight with a click that opens the
		// detail view.
		container.setOnClickListener(new MsgGroupItemClickListener(this));
	}

	@Override
	public void bindData(MsgGroupPrivate msg, int position) {
		if (msg == null) return;

		// The three click targets each get the message as a tag, because the listeners read it
		// from the clicked view rather than from this holder.
		container.setTag(R.id.tag_first, msg);
		likeButton.setTag(R.id.tag_first, msg);
		// The top margin set next is margin_15 for position 0 and the message interval height for
		// later rows. The cast assumes the container's parent is a LinearLayout.
		replyButton.setTag(R.id.tag_first, msg);
		((LinearLayout.LayoutParams) container.getLayoutParams()).topMargin = (position == 0)?
				adapter.resources.getDimensionPixelSize(R.dimen.margin_15)
				: adapter.resources.getDimensionPixelSize(R.dimen.message_interval_height);

		avatar.setTag(msg);
		// Admin messages have no user, so the avatar, gender and reply are hidden, and a fixed
		// admin name is shown.
		if (msg.isAdminMsg()) { // 如果是管理员消息
			// 显示管理员图标
			avatar.setVisibility(View.GONE);
			adminIcon.setVisibility(View.VISIBLE);
			// 设置固定昵称
			nameText.setText(R.string.msg_admin);
			genderView.setVisibility(View.GONE);
			// 隐藏分割线
			divider.setVisibility(View.GONE);
			// 隐藏回复按钮
			replyButton.setVisibility(View.GONE);
		} else { // 普通组合私信
			// 隐藏管理员图标，显示用户头像
			adminIcon.setVisibility(View.GONE);
			// Reused rows may come from an admin message, so every view hidden above is shown
			// again here.
			avatar.setVisibility(View.VISIBLE);
			avatar.loadAvatar(msg.userType, msg.headPic);
			nameText.setText((msg.fromUserName == null)? "" : msg.fromUserName);
			genderView.setData(msg.sex);
			genderView.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			replyButton.setVisibility(View.VISIBLE);
		}

		// 发送时间
		String dateText = TimeUtils.formatRelativeTime(msg.sendTime, false);
		// A null formatted time becomes empty text.
		timeText.setText((dateText == null)? "" : dateText);

		// 未读红点
		unreadDot.setVisibility(msg.isMsgReaded()? View.GONE: View.VISIBLE);

		// 最新一条私信的内容
		String content = (msg.content == null)? "" : msg.content;
		// Smileys are inserted at the content view's text size and scale, so inline images match
		// the text.
		contentText.setText(SmileyManager.getInstance().insertSmileys(
				content, (int) contentText.getTextSize(), TextViewUtils.getTextScale(contentText)));

		// 显示私信数量
		countText.setText(msg.count + "");
	}
}
