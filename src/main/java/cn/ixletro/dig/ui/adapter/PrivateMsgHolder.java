package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MsgPrivate;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;

/**
 * 私聊列表项
 *
 */
class PrivateMsgHolder extends ViewHolder<MsgPrivate> {

    final PrivateMsgAdapter adapter;

    TextView timeText;

    /**
     * Each row holds both a left bubble for others and a right bubble for own messages. bindData
     * shows exactly one and hides the other.
     */
    View leftRow;
    ImageView leftIcon;
    UserAvatarLay leftAvatar;
    TextView leftContent;

    View rightRow;
    ImageView rightIcon;
    UserAvatarLay rightAvatar;
    TextView rightContent;

    PrivateMsgHolder(PrivateMsgAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 创建头像点击监听器
     * @return 头像点击监听器
     */
    private View.OnClickListener createClickListener() {
        // Each call makes a new listener. It reads the message from the clicked view's own tag, so
        // the left and right avatars need no separate state.
        return new PrivateMsgClickListener(this);
    }

    /**
     * 绑定聊天气泡布局
     * @param icon 管理员图标
     * @param avatar 头像布局
     * @param content 聊天文本
     * @param msg 私聊数据
     */
    private void bindBubble(ImageView icon, UserAvatarLay avatar,
                            TextView content, MsgPrivate msg) {
        // Fills only the bubble passed in, and the caller decides which side is visible.
        if (msg == null) return; // empty

        if (msg.isAdminMsg()) { // If sent from administrator
            // Show the flag of the administrator
            icon.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
        } else { // Otherwise
            // Hide the administrator flag, show the user head
            icon.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
            avatar.loadAvatar(msg.userType, msg.headPic);
        }

        // Show the message content
        String text = (msg.content == null)? "" : msg.content;
        content.setText(SmileyManager.getInstance().insertSmileys(
                text, (int) content.getTextSize(), TextViewUtils.getTextScale(content)));
    }

    /**
     * 是否显示发送时间
     * @param position 数据项的位置
     * @param sendTime 数据项的发送时间点
     * @return 如果可以显示发送时间则返回true，否则返回false
     */
    private boolean shouldShowTime(int position, int sendTime) {
        // Compares with the item just above in the adapter's list, and the time shows only when
        // the two sendTime values differ by 60 or more. For example, 1000 and 1059 give 59 / 60 =
        // 0 and the time is hidden, while 1000 and 1060 give 1 and it is shown. The abs makes the
        // order of the two items irrelevant.
        if (position > 0) {
            // 与上一项的发送时间间隔至少1分钟时才显示
            MsgPrivate lastMsg = (MsgPrivate)
                    adapter.getItems().get(position - 1);
            if (Math.abs(sendTime - lastMsg.sendTime) / 60 > 0)
                return true; // 可以显示发送时间
            else
                return false;
        } else {
            // 在列表中的第一项看，由于没有上一项数据，一定可以显示发送时间
            return true;
        }
    }

    /**
     * 是否对方发出的消息
     * @param msg 消息
     * @return 如果是对方发出的消息时，则为true，否则为false
     */
    private boolean isFromOthers(MsgPrivate msg) {
        // A null message, or no logged-in user, counts as from others and is drawn on the left.
        boolean isOthers = false;
        if (msg == null || !UserSession.getInstance().isLoggedIn()
                || !UserSession.getInstance().getUser().id.equals(msg.userId)) {
            isOthers = true;
        }
        return isOthers;
    }

    @Override
    public void bindView(View view) {
        // Show timestamp
        timeText = (TextView) view.findViewById(R.id.chat_time);

        // Show message from friends
        leftRow = view.findViewById(R.id.left_row);
        rightRow = view.findViewById(R.id.right_row);
        leftIcon = (ImageView) view.findViewById(R.id.left_admin_icon);
        leftAvatar = (UserAvatarLay) view.findViewById(R.id.left_avatar);
        leftAvatar.setAvatarSize(adapter.resources
                .getDimensionPixelSize(R.dimen.avatar_width_35), false);
        leftContent = (TextView) view.findViewById(R.id.left_chat_text);

        // 显示自己的消息
        rightIcon = (ImageView) view.findViewById(R.id.right_admin_icon);
        rightAvatar = (UserAvatarLay) view.findViewById(R.id.right_avatar);
        rightAvatar.setAvatarSize(adapter.resources
                .getDimensionPixelSize(R.dimen.avatar_width_35), false);
        rightContent = (TextView) view.findViewById(R.id.right_chat_text);

        // 点击头像进入个人主页
        leftAvatar.setOnClickListener(createClickListener());
        rightAvatar.setOnClickListener(createClickListener());
    }

    @Override
    public void bindData(MsgPrivate msg, int position) {
        if (msg == null) return; // empty

        // Convert the timestamp to the date
        String dateText = TimeUtils.formatShortDateTime(msg.sendTime);
        // Visibility is set both ways because a reused row may have shown a time before.
        if (shouldShowTime(position, msg.sendTime)) { // should show date
            // Show the timestamp
            timeText.setText((dateText == null)? "" : dateText);
            timeText.setVisibility(View.VISIBLE);
        } else { // Otherwise
            // Hide the timestamp
            timeText.setVisibility(View.GONE);
        }

        // The avatar tag is set on whichever side is shown, so a click on that avatar finds this
        // row's message.
        if (isFromOthers(msg)) { // If sent by friends
            // Show the message from friends
            leftRow.setVisibility(View.VISIBLE);
            rightRow.setVisibility(View.GONE);
            // Bind the message to the avatar tag
            leftAvatar.setTag(msg);
            // Bind the message into views in the leftRow
            bindBubble(leftIcon, leftAvatar, leftContent, msg);
        } else { // If sent by me
            // Show the message from me
            leftRow.setVisibility(View.GONE);
            rightRow.setVisibility(View.VISIBLE);
            // Bind the message to the avatar tag
            rightAvatar.setTag(msg);
            // Bind the message into views in the rightRow
            bindBubble(rightIcon, rightAvatar, rightContent, msg);
        }
    }

}
