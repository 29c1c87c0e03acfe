/*
 * Shows one group's chat: parseIntent reads the group id, title and authority level from the
 * intent and binds that group's conversation, finishing the screen when either is missing.
 * initViews builds the title bar, input area and message list, and initData creates the handler,
 * registers the group change listener and preloads history. Sending, SDK events, resume and paging
 * all end by posting codes to GroupChatHandler, which owns redrawing the list. State shared across
 * paths includes the gagged flag, which broadcasts set and sending checks, and lastNetState, which
 * drives gag-status reloads.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.ChatMessageAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.ResizableLayout;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.GroupReomveListener;
import com.easemob.chat.TextMessageBody;

import java.util.List;

/**
 * 1 确保进入时有群，没有就提示
 * 
 * 2 刷新、发送，加载更多
 * 
 * 3 表情
 */
public class GroupChatActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
		EMEventListener {

	/**
	 * Codes posted to handler; REFRESH_ON_MESSAGE_LOAD carries a list position in arg1, and
	 * scheduleRefresh avoids queuing a second REFRESH_ALL_MESSAGES.
	 */
	final static int REFRESH_ALL_MESSAGES = 0;
	final static int REFRESH_SEND_STATUS = 1;
	final static int REFRESH_ON_MESSAGE_LOAD = 2;
	ListViewFriendly listView;
	private ChatMessageAdapter adapter;
	private EditText inputEdit;
	SmileyPickerV3 smileyPicker;
	private ImageView smileyButton;
	String groupId;
	private String title;
	private EMConversation conversation;
	private GroupChatHandler handler;
	private GroupChatApi groupLogic;
	/**
	 * Holds the last value passed to setSmileyVisible; onClick and onKeyDown ask
	 * smileyPicker.isShown() instead.
	 */
	boolean smileyShown = false;
	/**
	 * Taken from the user_auth extra (default 0); values 1, 2 or 3 count as management rights in
	 * hasManageAuth, and the adapter receives it too.
	 */
	private int userAuth = 0;

	/**
	 * Starts true so the first onResume does not queue a refresh; every later resume queues one
	 * through scheduleRefresh.
	 */
	private boolean skipNextResume = true;
	/**
	 * Set and cleared by gag and removeGag commands for this group; while true trySendText refuses
	 * to send.
	 */
	boolean gagged = false;
	/**
	 * Network type captured in initData; onBroadcast compares new types against it to decide
	 * whether to reload gag status.
	 */
	private String lastNetState;
	/**
	 * Added to the group manager in initData and removed in onDestroy.
	 */
	private GroupReomveListener groupChangeListener = new GroupRemoveListener(
			GroupChatActivity.this);

	/**
	 * 输入框初始化
	 */
	private void initInput() {
		inputEdit = (EditText) findViewById(R.id.et_input);
		// Caps typed input at 300 characters.
		UiHelper.setMaxLengthFilter(inputEdit, 300);

		View sendBtn = findViewById(R.id.btn_send);
		UiHelper.setTouchFeedbackFrom(sendBtn, findViewById(R.id.btn_touch_mask),
				R.color.touch_feedback_green_light);
		sendBtn.setOnClickListener(this);

		smileyPicker = (SmileyPickerV3) findViewById(R.id.smiley_picker);
		smileyPicker.bindEditText(inputEdit, Integer.MAX_VALUE);

		smileyButton = (ImageView) findViewById(R.id.btn_smiley);
		smileyButton.setOnClickListener(this);
		inputEdit.setOnFocusChangeListener(new GroupChatFocusListener(
				GroupChatActivity.this));

		inputEdit.setOnClickListener(new GroupChatEditClickListener(
				GroupChatActivity.this));
	}

	/**
	 * 初始化聊天列表
	 */
	private void initListView() {
		// Pull events come back through onHeadStateChanged, where state 1 loads older history.
		listView.setRefreshListener(GroupChatActivity.this, 1);
		listView.getListViewInner().setTipsNoMore(R.string.hint_no_more_message);
		listView.setErrorViewClickListner(new GroupChatClickListener(
				GroupChatActivity.this));
		listView.getListViewInner().setFooterPadding(0, getResources().getDimensionPixelSize(R.dimen.actionbar_height));
		listView.getListViewInner().setPullSpeedRatio(1.0d);
		adapter = new ChatMessageAdapter(GroupChatActivity.this, groupId, userAuth);
		listView.setAdapter(adapter);
	}

	/**
	 * Checks run in order: empty or whitespace-only text, then the gag flag, then a 5-second
	 * cooldown kept in AppSettings. Example: last send 3000 ms ago gives abs(3000) < 5000, so the
	 * too-fast prompt shows. Math.abs means a stored time up to 5 s in the future also blocks. The
	 * timestamp is saved before sendChatMessage runs, and the untrimmed text is what gets sent.
	 */
	private void trySendText() {
		Editable text = inputEdit.getText();
		if (text == null || text.toString().trim().length() == 0) {
			UiHelper.showMessageRes(R.string.chat_prompt_empty);
		} else if (gagged) {
			UiHelper.showMessageRes(R.string.chat_prompt_gagged);
		} else {
			long lastSendTime = AppSettings.getLastChatSendTime();
			if (Math.abs(System.currentTimeMillis() - lastSendTime) < 5 * 1000) {
				UiHelper.showMessageRes(R.string.chat_prompt_fast);
			} else {
				AppSettings.setLastChatSendTime(System.currentTimeMillis());
				sendChatMessage(text.toString());
			}
		}

	}

	private void openGroupDetail() {
		ActivityRouter.getInstance().openChatMuteUserList(this, groupId);
	}

	/**
	 * Coalesces bursts, for example several acks arriving together, into one pending full refresh.
	 */
	final void scheduleRefresh() {
		if (!handler.hasMessages(REFRESH_ALL_MESSAGES)) {
			Message message = handler.obtainMessage(REFRESH_ALL_MESSAGES);
			handler.sendMessage(message);
		}
	}

	/**
	 * Unlike scheduleRefresh, always posts both codes, so the send status also updates after a
	 * send or a new message.
	 */
	void refreshMessages() {
		handler.sendMessage(handler.obtainMessage(REFRESH_ALL_MESSAGES));
		handler.sendMessage(handler.obtainMessage(REFRESH_SEND_STATUS));
	}

	/**
	 * Uses the oldest in-memory message as the anchor and asks for up to 20 older ones. Any count
	 * other than 20 ends paging and shows the no-more toast. Example: 12 returned gives
	 * finishLoadNext, the toast, then requestRefreshAt(11). 20 returned only refreshes at 19. An
	 * empty list gives a null id and a count of 0, so paging ends without a refresh.
	 */
	private void loadMoreMessages() {
		final List<EMMessage> allMessages = conversation.getAllMessages();
		String message1Id = null;
		if (allMessages != null && allMessages.size() > 0) {
			message1Id = allMessages.get(0).getMsgId();
		}
		final int count = countMessagesFrom(message1Id);
		if (count != 20) {
			listView.getListViewInner().finishLoadNext();
			UiHelper.showToastRes(R.string.hint_no_more_history_message, true);
		}
		if (count > 0) {
			requestRefreshAt(count - 1);
		}
	}

	/**
	 * Hands the conversation's full message list to the list view; null is passed on when there
	 * are no messages.
	 */
	final void refreshListData() {
		final List<EMMessage> allMessages = conversation.getAllMessages();

		int messagesCount = allMessages == null ? 0 : allMessages.size();
		for (int i = 0; i < messagesCount; i++) {
			conversation.getMessage(i);
		}
		listView.setData(allMessages, null);
	}

	final void finishRefresh() {
		UiHelper.scrollListToBottom(listView.getListViewInner());
	}

	/**
	 * Always restores the smiley icon; the picker is hidden only when hide is true and it is
	 * currently showing.
	 */
	void resetSmileyButton(View btn, boolean hide) {
		smileyButton.setBackgroundResource(R.drawable.btn_chat_smiley_selector);
		if (hide) {
			if (smileyPicker != null && smileyPicker.isShown()) {
				smileyPicker.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示或隐藏表情
	 * 
	 * @param shown
	 */
	private void setSmileyVisible(boolean shown, boolean forceOp) {
		this.smileyShown = shown;
		if (shown) {
			smileyButton.setBackgroundResource(R.drawable.ic_chat_keyboard_selector);
			smileyPicker.postDelayed(new GroupChatShowListTask(
					GroupChatActivity.this), 200);
			if (forceOp) {
				UiHelper.hideKeyboard(this, inputEdit);
			}
		} else {
			smileyButton
					.setBackgroundResource(R.drawable.btn_chat_smiley_selector);
			smileyPicker.setVisibility(View.GONE);
			if (forceOp) {
				inputEdit.requestFocus();
				UiHelper.postWithDelay(this, inputEdit);
			}
		}
	}

	/**
	 * Posts the full refresh first so the list holds the newly loaded messages before the position
	 * in arg1 is applied.
	 */
	private void requestRefreshAt(int position) {
		handler.sendMessage(handler.obtainMessage(REFRESH_ALL_MESSAGES));
		Message message = handler.obtainMessage(REFRESH_ON_MESSAGE_LOAD);
		message.arg1 = position;
		handler.sendMessage(message);
	}

	/**
	 * Does nothing, and leaves the input untouched, when no user is logged in or the text is
	 * empty. Otherwise it builds a group text message carrying the user's avatar, nickname and
	 * type under keys a, n and t, addressed to groupId. It then adds the message to the
	 * conversation, refreshes and clears the input.
	 */
	private void sendChatMessage(String text) {
		if (UserSession.getInstance().isLoggedIn() && text != null && text.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(Type.TXT);
			message.setChatType(ChatType.GroupChat);
			TextMessageBody txtBody = new TextMessageBody(text);
			message.addBody(txtBody);
			message.setAttribute("a", UserSession.getInstance().getUser().headPic);
			message.setAttribute("n", UserSession.getInstance().getUser().nickName);
			message.setAttribute("t", UserSession.getInstance().getUser().type);
			message.setReceipt(groupId);
			conversation.addMessage(message);
			refreshMessages();
			inputEdit.setText("");
		}
	}

	/**
	 * Returns the number of messages loaded from the local database before the given id, with a
	 * limit of 20; returns 0 for a null id or a null result.
	 */
	private int countMessagesFrom(String message1Id) {
		int count = 0;
		if (message1Id != null) {
			List<EMMessage> list = conversation.loadMoreGroupMsgFromDB(
					message1Id, 20);
			if (list != null) {
				count = list.size();
			}
		}
		return count;
	}

	void scrollListTo(int position) {
		UiHelper.scrollListToPosition(listView.getListViewInner(), position);
	}

	private boolean hasManageAuth() {
		return 1 == userAuth || 2 == userAuth || 3 == userAuth;
	}

	private void ensureGroupLogic() {
		if (groupLogic == null) {
			groupLogic = new GroupChatApi();
		}
	}

	/**
	 * Re-checks whether the user is gagged in this group; the callback receives the result.
	 */
	private void loadGroupInfo() {
		ensureGroupLogic();
		groupLogic.checkUserGag(groupId, new GroupChatJoinCallback(
				GroupChatActivity.this));
	}

	/**
	 * Passes a null callback, so the result is not handled here.
	 */
	private void refreshGroupInfo() {
		ensureGroupLogic();
		groupLogic.changeGroupCount(true, groupId, null);
	}

	@Override
	public void onHeadStateChanged(int state) {
		switch (state) {
		case 1:
			loadMoreMessages();
			break;
		default:
			break;
		}
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.HUANXIN_CONNECT_CONFLICT");
		intentFilter.addAction("cn.ixletro.dig.action.HUANXIN_ACCOUNT_REMOVED");
		intentFilter.addAction("cn.ixletro.dig.action.HUANXIN_CMD_MSG");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	@Override
	public void onBroadcast(String action, Bundle extras) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// A comparison runs only once a baseline exists; each change then becomes the new
			// baseline.
			if (!TextUtils.isEmpty(lastNetState)) {
				String net = NetworkUtils.getNetworkType(this);
				DebugLog.traceFormat("net changed! net last = %s, now = %s", lastNetState, net);
				// Reloads gag status only on a real change of network type, not on every
				// connectivity broadcast.
				if (!lastNetState.equals(net)) {
					loadGroupInfo();
				}
				lastNetState = net;
			}
		} else {
			// Conflict and account-removed broadcasts both show a message and close the chat.
			if ("cn.ixletro.dig.action.HUANXIN_CONNECT_CONFLICT".equals(action)) {
				UiHelper.showMessageRes(R.string.hint_account_other_device);
				finish();
			} else if ("cn.ixletro.dig.action.HUANXIN_ACCOUNT_REMOVED".equals(action)) {
				UiHelper.showMessageRes(R.string.hint_account_removed);
				finish();
			} else if ("cn.ixletro.dig.action.HUANXIN_CMD_MSG".equals(action)) {
				if (extras != null) {
					String groupId = extras.getString("huanxin_cmd_groupId");
					String operation = extras
							.getString("huanxin_cmd_operation");
					DebugLog.traceFormat("groupId = %s, operation = %s", groupId, operation);
					// Commands for other groups are ignored, as are operations other than gag and
					// removeGag.
					if (this.groupId.equals(groupId)) {
						if ("gag".equals(operation)) {
							gagged = true;
						} else if ("removeGag".equals(operation)) {
							gagged = false;
						}
					}
				}
			}
		}
	}

	/**
	 * 关闭时隐藏键盘
	 */
	@Override
	public void finish() {
		// inputEdit is null when parseIntent finishes early, before initViews has run, so the
		// keyboard call is skipped then.
		super.finish();
		if (inputEdit != null) {
			UiHelper.hideKeyboard(this, inputEdit);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_chat;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		// Vertical layout: the list has height 0 and weight 1, so it fills the space above the
		// toolbar inflated below it.
		ResizableLayout view = new ResizableLayout(this);
		view.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		layoutParams.weight = 1;
		listView = new GroupChatListView(this, this);
		listView.setLayoutParams(layoutParams);
		view.addView(listView);
		LayoutInflater.from(this).inflate(R.layout.layout_chat_toolbar, view,
				true);
		view.setOnResizeListener(new GroupChatSizeChangeListener(
				GroupChatActivity.this));
		return view;
	}

	@Override
	public boolean parseIntent() {
		// Returns false, after finishing, when the group id is empty or no conversation exists. On
		// success the unread count is reset.
		groupId = getIntent().getStringExtra("chat_room_id");
		title = getIntent().getStringExtra("title_str");
		userAuth = getIntent().getIntExtra("user_auth", 0);
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.title_chat_default);
		}

		boolean ok = false;
		if (TextUtils.isEmpty(groupId)) {
			UiHelper.showMessageRes(R.string.hint_invalid_param);
			finish();
		} else {
			conversation = EMChatManager.getInstance().getConversation(groupId);
			if (conversation == null) {
				UiHelper.showMessageRes(R.string.hint_invalid_param);
				finish();
			} else {
				conversation.resetUnreadMsgCount();
				ok = true;
			}
		}
		return ok;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(title);
		View btn = findViewById(R.id.panel_right);
		UiHelper.clearClickListener(btn);
		btn.setOnClickListener(this);
		// The management panel shows only for authority levels 1 to 3 and opens the mute user
		// list.
		btn.setVisibility(hasManageAuth() ? View.VISIBLE : View.GONE);
		initInput();
		initListView();
	}

	@Override
	public void initData() {
		// The handler is created only once, even if initData runs again.
		if (handler == null) {
			handler = new GroupChatHandler(this);
		}
		// Baseline for the network comparison in onBroadcast.
		lastNetState = NetworkUtils.getNetworkType(this);

		refreshGroupInfo();
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);

		final List<EMMessage> allMessages = conversation.getAllMessages();

		int currentCount = allMessages != null ? allMessages.size() : 0;
		// Preloads history when fewer than 20 messages are in memory and the store holds more.
		// Example: 5 in memory and 40 total loads up to 20 older ones. With none in memory the
		// anchor is null, so nothing loads.
		if (currentCount < conversation.getAllMsgCount() && currentCount < 20) {
			String message1Id = null;
			if (allMessages != null && allMessages.size() > 0) {
				message1Id = allMessages.get(0).getMsgId();
			}
			countMessagesFrom(message1Id);
		}

		refreshMessages();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.lay_back).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_smiley:
			// Toggles on the picker's real visibility, and the keyboard switches to match.
			setSmileyVisible(!smileyPicker.isShown(), true);
			break;
		case R.id.btn_send:
			trySendText();
			break;
		case R.id.panel_right:
			openGroupDetail();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		// Group messages are matched by recipient (the group id), other messages by sender. Only a
		// match refreshes the list and plays the notifier's vibration and tone.
		case EventNewMessage:
			EMMessage msg = (EMMessage) event.getData();
			DebugLog.traceFormat("receive msg = %s", msg);
			String thisConversationId;
			if (msg.getChatType() == ChatType.GroupChat) {
				thisConversationId = msg.getTo();
			} else {
				thisConversationId = msg.getFrom();
			}
			if (groupId.equals(thisConversationId)) {
				refreshMessages();
				HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);
			}
			break;
		// Ack and offline events only queue a coalesced refresh.
		case EventDeliveryAck:
			scheduleRefresh();
			break;
		case EventReadAck:
			scheduleRefresh();
			break;
		case EventOfflineMessage:
			scheduleRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first closes an open smiley picker and consumes the key; otherwise default handling
		// applies.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& smileyPicker != null && smileyPicker.isShown()) {
			setSmileyVisible(false, false);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (skipNextResume) {
			skipNextResume = false;
		} else {
			scheduleRefresh();
		}
		// Listening only spans resume to stop; onStop unregisters.
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck,
						EMNotifierEvent.Event.EventOfflineMessage });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	}

	@Override
	public void onAccountChanged() {
		finish();
	}
}
