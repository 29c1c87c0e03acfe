/*
 * Lists the user's private-message conversations in a single, unpaged request. loadData ignores
 * its clear flag and always fetches the full group list. A message-read or message-sent broadcast
 * reloads the list, and an account change closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.MsgGroupPrivateAdapter;

/**
 * 消息的页面
 */
public class PrivateGroupMsgActivity extends BaseListActivity {

    private MessageManager msgLogic;

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.MSG_READED_STATE_CHANGED");
        filter.addAction("cn.ixletro.dig.action.MSG_SEND_SUCCESS");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        // PrivateMsgActivity.clearInput broadcasts MSG_SEND_SUCCESS, so the list here reloads
        // after a message is sent from a chat.
        if ("cn.ixletro.dig.action.MSG_READED_STATE_CHANGED".equals(action)
                || "cn.ixletro.dig.action.MSG_SEND_SUCCESS".equals(action)) {
            loadData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    protected int getPageSize() {
        // Page size is effectively unlimited, which matches loadData always requesting the whole
        // group list at once.
        return Integer.MAX_VALUE;
    }

    @Override
    protected int getLoadMode() {
        return 1;
    }

    @Override
    protected void loadData(boolean clear) {
        if (msgLogic == null) {
            msgLogic = new MessageManager();
        }
        // The clear flag is not used; every call fetches all conversations.
        msgLogic.loadPrivateGroups(this, dataListener);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.cate_btn).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(R.string.menu_personal_message);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new MsgGroupPrivateAdapter(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
        // An account change simply closes the screen.
        finish();
    }

}
