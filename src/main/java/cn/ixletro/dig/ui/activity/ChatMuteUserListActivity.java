/*
 * Lists the users muted in one chat room, one page at a time. parseIntent requires the
 * "chat_room_id" extra. loadData creates the GroupChatApi on first use and requests the page
 * chosen by getPageIndex, delivering results to the inherited dataListener. The adapter is built
 * with the same room id.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.ui.adapter.AuthUserAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.util.UiHelper;

public class ChatMuteUserListActivity extends BaseListActivity {

    private GroupChatApi muteService;
    private String chatRoomId;
    /**
     * listLoading is passed straight to getPageIndex to pick which page to request.
     */
    @Override
    protected void loadData(boolean listLoading) {
        if(muteService == null) {
            muteService = new GroupChatApi();
        }
        muteService.loadGagUsers(chatRoomId, getPageIndex(listLoading), dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_title_plain;
    }

    /**
     * A null or empty id shows an error, finishes and returns false.
     */
    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        chatRoomId = intent.getStringExtra("chat_room_id");
        boolean isValid = !TextUtils.isEmpty(chatRoomId);
        if(!isValid) {
            UiHelper.showMessageRes(R.string.args_invalid);
            finish();
        }
        return isValid;
    }

    @Override
    public void hideTitleProgress() {
        View loadingView = findViewById(R.id.loading_page);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    public void initTitle() {
        TextView tv = (TextView) findViewById(R.id.title_text);
        tv.setText(R.string.chat_mute_user_list_title);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new AuthUserAdapter(this, listView, chatRoomId);
    }
}
