/*
 * Chat screen for one private conversation: a message list above a send bar with a text field and
 * smiley picker, inside a ResizableLayout. A clearing load asks for cursor "0". Pulling the list
 * head loads older messages, using the oldest loaded message's id as the cursor. onSuccess sorts
 * the result, replaces the list and scrolls back to where the previously oldest message now sits.
 * Sending calls replyMessage with SendMsgCallback. clearInput broadcasts MSG_SEND_SUCCESS, which
 * this screen and the conversation list both handle by reloading.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MsgGroupPrivate;
import cn.ixletro.dig.data.model.MsgPrivate;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.PrivateMsgAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.ResizableLayout;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 私信聊天页面
 */
public class PrivateMsgActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    ListViewFriendly listView;
    private PrivateMsgAdapter adapter;

    /**
     * Records the last visibility requested through setSmileyVisible.
     */
    boolean smileyShown = false;
    SmileyPickerV3 smileyPicker;
    private ImageView smileyButton;
    private EditText inputEdit;

    MsgGroupPrivate group;
    private String userName;
    MessageManager msgLogic;
    /**
     * Read from the "need_show_input_method" extra. It is consumed once in initInputViews, which
     * focuses the input and then resets the flag.
     */
    private boolean needShowInput;
    /**
     * 当前已加载的最旧一条对话记录，用来做定位用
     */
    private MsgPrivate oldestMsg;

    /**
     * While true, the send button shows a message instead of sending again.
     */
    boolean sending = false;

    /**
     * Empties the field and broadcasts MSG_SEND_SUCCESS. This activity's own onBroadcast then
     * reloads from the newest messages.
     */
    final void clearInput() {
        inputEdit.setText("");
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MSG_SEND_SUCCESS", null);
    }

    /**
     * Always restores the smiley icon. The picker is hidden only for an outside click while it is
     * shown. The view argument is not used.
     */
    void resetSmileyButton(View v, boolean isOutsideClick) {
        smileyButton.setBackgroundResource(R.drawable.btn_add_smiley_normal);
        if (isOutsideClick && smileyPicker != null) {
            if (smileyPicker.isShown()) {
                smileyPicker.setVisibility(View.GONE);
            }
        }
    }


    /**
     * hideKeyboard acts as a switch between input modes. Showing the picker hides the keyboard,
     * and the picker appears 200 ms later through ShowSmileyRunnable. Hiding it refocuses the
     * input and calls UiHelper.postWithDelay on it. The back key passes false, so it only closes
     * the picker.
     */
    private void setSmileyVisible(boolean visible, boolean hideKeyboard) {
        this.smileyShown = visible;
        if (visible) {
            smileyButton.setBackgroundResource(R.drawable.btn_input_keyboard_normal);
            smileyPicker.postDelayed(new ShowSmileyRunnable(this), 200);
            if (hideKeyboard) {
                UiHelper.hideKeyboard(this, inputEdit);
            }
        } else {
            smileyButton.setBackgroundResource(R.drawable.btn_add_smiley_normal);
            smileyPicker.setVisibility(View.GONE);
            if (hideKeyboard) {
                inputEdit.requestFocus();
                UiHelper.postWithDelay(this, inputEdit);
            }

        }
    }

    void loadMessages(boolean clear) {
        initLogic();
        // A clearing load passes action 2 with cursor "0". Any other load passes action 1 with the
        // oldest loaded id.
        int action = clear ? 2 : 1;
        msgLogic.loadPrivateMessages(this, action
                , getCursorId(clear)
                , group
                , new PrivateMsgLoadListener(this));
    }

    /**
     * 获取当前最旧一条数据的id
     */
    private String getCursorId(boolean clear) {
        String id = null;
        List<MsgPrivate> list = adapter == null ? null : adapter.getItems();
        if (clear || list == null || list.isEmpty()) {
            id = "0";
            oldestMsg = null;
        } else {
            oldestMsg = list.get(0);
            id = oldestMsg.id;
        }
        return id;
    }

    private void initLogic() {
        if (msgLogic == null) {
            msgLogic = new MessageManager();
        }
    }

    private void initInputViews() {
        inputEdit = (EditText) findViewById(R.id.input_edit);
        // The same 300-character limit is passed to smileyPicker.bindEditText below, so smileys
        // inserted by the picker work against the same cap.
        UiHelper.setMaxLengthFilter(inputEdit, 300);
        View inputBar = findViewById(R.id.send_msg_bar);
        View sendButton = findViewById(R.id.send_btn);
        UiHelper.setTouchFeedbackFrom(sendButton, inputBar, R.color.press_feedback_alpha);
        sendButton.setOnClickListener(this);

        smileyPicker = (SmileyPickerV3) findViewById(R.id.smiley_picker);
        smileyPicker.bindEditText(inputEdit, 300);
        smileyButton = (ImageView) findViewById(R.id.btn_smiley);
        smileyButton.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        inputEdit.setOnClickListener(new InputClickListener(this));

        if (needShowInput) {
            inputEdit.requestFocus();
            UiHelper.postWithDelay(this, inputEdit);
            needShowInput = false;
        }
    }

    private void initList() {
        listView.setRefreshListener(this
                , 1);
        listView.getListViewInner().setTipsNoMore(R.string.tip_no_more);
        listView.setErrorViewClickListner(new MsgErrorRetryListener(this));
        listView.setRefreshTimeListener(new PrivateMsgReadListener(this));
        listView.getListViewInner().setFooterPadding(0
                , getResources().getDimensionPixelSize(R.dimen.list_footer_msg_padding));
        listView.getListViewInner().setPullSpeedRatio(1);

        adapter = new PrivateMsgAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * The loading view appears only when the list is empty, so existing messages stay on screen
     * while older ones load.
     */
    void onLoadStart() {
        if (listView.isEmpty()) {
            listView.showLoading();
        }
    }

    /**
     * Skipped while finishing. Otherwise it shows a toast chosen by the error code and updates the
     * list's empty state.
     */
    public void onFail(DataFail fail) {
        if (!isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            listView.updateEmptyState(false, false);
        }
    }

    public void onSuccess(DataSuccess result) {
        if (!isFinishing()) {
            // A null result becomes an empty list. Any other result is sorted with
            // MsgOrderComparator before it is compared with or shown in the list.
            List messages = (List) result.data;
            if (messages != null) {
                Collections.sort(messages, new MsgOrderComparator(this));
            } else {
                messages = new ArrayList<>();
            }
            // 加载更早的消息时没有新数据，只结束刷新
            if (result.hasNext && adapter != null && adapter.getItems() != null
                    && adapter.getItems().containsAll(messages)) {
                listView.getListViewInner().finishLoadNext();
                UiHelper.showToastRes(R.string.load_total_done, true);
            } else {
                listView.setData(messages, result);
                if (oldestMsg != null && messages != null) {
                    // Example: if the previous oldest message is now at index 20, the list scrolls
                    // to position 21. If it is not found, indexOf gives -1 and the target becomes
                    // 0.
                    UiHelper.scrollListToPosition(listView.getListViewInner(), messages.indexOf(oldestMsg) + 1);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public boolean parseIntent() {
        // The group extra is required, and a missing one finishes the screen. A missing user name
        // leaves the title empty.
        group = (MsgGroupPrivate) getIntent().getSerializableExtra("msg_group_data");
        needShowInput = getIntent().getBooleanExtra("need_show_input_method", false);
        userName = getIntent().getStringExtra("user_name");
        if (group == null) {
            UiHelper.showMessageRes(R.string.data_no_found);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {
        // The list gets height 0 and weight 1, so it takes all the space above the send bar
        // inflated into the same vertical root. InputResizeListener receives the root's resize
        // events.
        ResizableLayout rootView = new ResizableLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , 0);
        lp.weight = 1f;
        listView = new PrivateMsgListView(this, this);
        listView.setLayoutParams(lp);
        rootView.addView(listView);
        LayoutInflater.from(this).inflate(R.layout.layout_send_msg, rootView, true);

        rootView.setOnResizeListener(new InputResizeListener(this));
        return rootView;
    }

    @Override
    public void initViews() {
        TextView titleTxt = (TextView) findViewById(R.id.title);
        View adminMark = findViewById(R.id.admin_mark);
        // The admin mark is shown by default and hidden when the group is an admin conversation.
        adminMark.setVisibility(View.VISIBLE);
        if (group.isAdminMsg()) {
            adminMark.setVisibility(View.GONE);
        }
        titleTxt.setText(userName == null ? "" : userName);
        // initInputViews runs before initList. getCursorId handles a null adapter in case a load
        // starts before initList has created one.
        initInputViews();
        initList();
    }

    @Override
    public void initData() {
        // The first load clears and asks for the newest messages with cursor "0".
        loadMessages(true);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.cate_btn).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    public void onHeadStateChanged(int state) {
        // State 1 loads older messages. State 5 updates the empty state, passing true as the
        // second argument when the list has fewer than 10 rows.
        switch (state) {
            case 1:
                loadMessages(false);
                break;
            case 5:
                listView.updateEmptyState(false, listView.getCount() < 10);
            default:
                break;
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.MSG_SEND_SUCCESS");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.MSG_SEND_SUCCESS".equals(action)) {
            loadMessages(true);
        }

    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish, and only if the input field was ever created.
        super.finish();
        if (inputEdit != null) {
            UiHelper.hideKeyboard(this, inputEdit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                if (sending) {
                    UiHelper.showMessageRes(R.string.header_msg_content);
                } else {
                    sendMessage();
                }
                break;
            case R.id.btn_smiley:
                setSmileyVisible(!smileyPicker.isShown(), true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the smiley picker is open, Back closes it and consumes the event instead of
        // leaving the screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && smileyPicker != null && smileyPicker.isShown()) {
            setSmileyVisible(false, false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void sendMessage() {
        Editable inputText = inputEdit.getText();
        // Empty or whitespace-only input is rejected with a message, but the text that is sent is
        // not trimmed: "  hi " is sent as typed.
        if (inputText == null || inputText.toString().trim().length() == 0) {
            UiHelper.showMessageRes(R.string.send_message_content_alert);
        } else {
            initLogic();
            String content = inputText.toString();
            msgLogic.replyMessage(group
                    , content
                    , new SendMsgCallback(this));
        }
    }

}
