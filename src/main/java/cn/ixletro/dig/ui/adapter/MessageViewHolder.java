/*
 * Draws one group chat message row. Outgoing text messages (direct SEND) go on the send side with
 * a spinner or failure icon. Incoming ones go on the receive side with the sender's avatar, name
 * and a voice area. Any non-group or non-text message collapses the row. bindData also starts
 * sending any outgoing message whose status is not SUCCESS, FAIL or INPROGRESS; SendCallback then
 * reports back through onSendFinished, which redraws the list on the UI thread. Click listeners,
 * attached once in bindView, read the current message back from the container's tag.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

class MessageViewHolder extends ViewHolder<EMMessage> {

	final ChatMessageAdapter adapter;

    MessageViewHolder(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

    /**
     * Holds the bound message under tag_object; every click listener finds its message here.
     */
    View container;

    /* 时间戳 */
    TextView timeText;
    /* 接收者 */
    View recvLayout;
    UserAvatarLay recvAvatar;
    TextView recvName;
    TextView recvContent;
    /* 发送者 */
    View sendLayout;
    UserAvatarLay sendAvatar;
    TextView sendContent;
    ProgressBar progress;
    ImageView failIcon;

    /* 语音 */
    View voiceView;

    /**
     * Setting the status back to CREATE and redrawing makes the next bindData take its default
     * branch, which sends the message again.
     */
    void resetStatus(EMMessage message){
        if (message!=null){
            message.status = EMMessage.Status.CREATE;
            adapter.notifyDataSetChanged();
        }
    }

    private void sendWithProgress(EMMessage body, View failView, View progressView){
        // The spinner is shown before the asynchronous send, so the row reflects an in-flight
        // message until the callback redraws it.
        failView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        EMChatManager.getInstance().sendMessage(body, new SendCallback(this,body));
    }

    private void setTextContent(EMMessage body, TextView toView) {
        if (body != null && toView!=null) {
            // The cast holds because bindData only calls this for TXT messages. A null text
            // becomes an empty string before smileys are inserted at the view's text size and
            // scale.
            TextMessageBody textMsg = (TextMessageBody) body.getBody();
            String message = textMsg.getMessage() == null ? "" : textMsg.getMessage();
            toView.setText(SmileyManager.getInstance().insertSmileys(message, (int) toView.getTextSize(), TextViewUtils.getTextScale(toView)));
        }
    }

    /**
     * Avatar, nickname and user type come from the message attributes "a", "n" and "t". Unless
     * both avatar and nickname are non-empty, the avatar is cleared and the name is emptied.
     */
    private void bindSender(EMMessage body, UserAvatarLay avatarView, TextView nameView) {
        String headPic = null;
        String nickName = null;
        String userType = null;
        // If any read throws, the later attributes stay null, and the row falls through to the
        // cleared branch.
        try {
            headPic = body.getStringAttribute("a", null);
            nickName = body.getStringAttribute("n", null);
            userType = body.getStringAttribute("t", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(headPic) && !TextUtils.isEmpty(nickName)) {
            avatarView.loadAvatar(userType, headPic);
            // The name is shown with a trailing colon; for example, nickname X becomes "X:".
            nameView.setText(nickName + ":");
        } else {
            avatarView.loadAvatar((String) null, (String) null);
            nameView.setText("");
        }
    }

    /** 判断聊天状态是否需要显示状态 */
    private boolean isLoadingState() {
        return 2 == adapter.chatType
                || 3 == adapter.chatType
                || 1 == adapter.chatType;
    }

    private boolean needShowTime(int currentPosition, long msgTime) {
        boolean rlt = true;
        // The first row always shows its time. Later rows show it only when their whole-second
        // time differs from the previous message by at least 60 seconds.
        if (currentPosition > 0) {
            EMMessage lastMsg = (EMMessage) adapter.getItems().get(currentPosition - 1);
            long lastMsgTime = lastMsg.getMsgTime();
            // Milliseconds are cut to seconds before subtracting. For 130000 vs 61000 the
            // difference is 69 s, and 69/60 = 1, so the time is shown. For 120500 vs 61000 it is
            // 59 s, and 59/60 = 0, so it is hidden.
            rlt = Math.abs(msgTime / 1000 - lastMsgTime / 1000) / 60 > 0;
        }
        return rlt;
    }

    final EMMessage getTaggedMessage() {
        Object tag = container.getTag(R.id.tag_object);
        // Null before the first bind or when the tag holds another type.
        return tag != null && (tag instanceof EMMessage) ? (EMMessage) tag : null;
    }

    final void onSendFinished(EMMessage msg){
        if (msg!=null){
            // Posts the redraw through runOnUiThread so it runs on the UI thread whichever thread
            // reports the result; the context must be an Activity.
            Activity activity = (Activity) adapter.context;
            activity.runOnUiThread(new StatusRunnable(this,msg));
        }
    }

	@Override
	public void bindView(View root) {
        container = root.findViewById(R.id.chat_row_container);
        timeText = (TextView) root.findViewById(R.id.txt_time);
        /** 接收者 */
        recvLayout = root.findViewById(R.id.chat_row_from);
        // Both avatars use the small avatar size, set once per inflated row.
        recvAvatar = (UserAvatarLay) root.findViewById(R.id.chat_row_from_head_image);
        recvAvatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_size_small), false);
        recvName = (TextView) root.findViewById(R.id.chat_row_from_nick_name);
        recvContent = (TextView) root.findViewById(R.id.chat_row_from_content);

        /** 发送者 */
        sendLayout = root.findViewById(R.id.chat_row_to);
        sendAvatar = (UserAvatarLay) root.findViewById(R.id.chat_row_to_head_image);
        sendAvatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_size_small), false);
        sendContent = (TextView) root.findViewById(R.id.chat_row_to_content);
        progress = (ProgressBar) root.findViewById(R.id.progress);
        failIcon = (ImageView) root.findViewById(R.id.chat_row_to_fail);
        failIcon.setOnClickListener(new ResendClickListener(this));

        // Each avatar gets its own ProfileClickListener2, which opens the message sender's page
        // from either side.
        recvAvatar.setOnClickListener(createProfileClickListener());
        sendAvatar.setOnClickListener(createProfileClickListener());

        voiceView = root.findViewById(R.id.chat_row_from_voice);
        ImageView playView = (ImageView) root.findViewById(R.id.chat_row_voice_icon);
        // The voice area swaps its icon through PlayStateListener on touch callbacks and also
        // handles plain clicks.
        UiHelper.setTouchCallback(voiceView, new PlayStateListener(this, playView));
        voiceView.setOnClickListener(new AvatarClickListener(this));
	}

    /**
     * 初始化头像点击事件
     */
    private View.OnClickListener createProfileClickListener() {
        return new ProfileClickListener2(this);
    }

	@Override
	public void bindData(EMMessage message, int position) {
        if (message !=null){
            // 消息本身保存在一个特定的Tag中
            container.setTag(R.id.tag_object, message);

            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    && message.getType() == EMMessage.Type.TXT) {
                // 只处理文本消息
                container.setVisibility(View.VISIBLE);
                // Outgoing rows always show the logged-in user's avatar, or a cleared one when
                // nobody is logged in.
                if (message.direct == EMMessage.Direct.SEND) {
                    recvLayout.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()){
                        sendAvatar.loadAvatar(UserSession.getInstance().getUser().type,UserSession.getInstance().getUser().headPic);
                    } else {
                        sendAvatar.loadAvatar((String)null,(String)null);
                    }
                    setTextContent(message,sendContent);
                    // SUCCESS hides both indicators, FAIL shows the tappable failure icon and
                    // INPROGRESS shows the spinner. Any other status, such as CREATE after a
                    // resend tap, starts a send.
                    switch (message.status){
                        case SUCCESS:
                            progress.setVisibility(View.GONE);
                            failIcon.setVisibility(View.GONE);
                            break;
                        case FAIL:
                            progress.setVisibility(View.GONE);
                            failIcon.setVisibility(View.VISIBLE);
                            break;
                        case INPROGRESS:
                            progress.setVisibility(View.VISIBLE);
                            failIcon.setVisibility(View.GONE);
                            break;
                        default:
                            sendWithProgress(message,failIcon,progress);
                    }
                } else {
                    recvLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.GONE);
                    bindSender(message, recvAvatar, recvName);
                    setTextContent(message,recvContent);
                    // The voice area appears on received rows only when isLoadingState is true.
                    voiceView.setVisibility(isLoadingState() ? View.VISIBLE : View.GONE);
                }
            } else {
                container.setVisibility(View.GONE);
            }
            String datetime = TimeUtils
                    .formatShortDateTime((int) (message.getMsgTime() / 1000));
            boolean canShow = needShowTime(position, message.getMsgTime());
            if (canShow) {
                timeText.setText(datetime == null ? "" : datetime);
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
	}

}
