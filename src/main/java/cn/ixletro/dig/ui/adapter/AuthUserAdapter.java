/*
 * Lists AuthUser rows, each with a follow button. The row holder calls followUser, which sends one
 * request per tap through GroupChatApi.setUserGag. On success, FollowCallback2 drops that user
 * from the list.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

public class AuthUserAdapter extends ListStateAdapter<AuthUser> {

    /**
     * Sent as the acting user id in every follow request.
     */
    private String currentUserId;
    private GroupChatApi attentionApi;
    /**
     * Passed to removeItem when a followed user is dropped.
     */
    ListViewFriendly listView;

    public AuthUserAdapter(Context context, ListViewFriendly listView,String currentUserId) {
        super(context);
        this.listView = listView;
        this.currentUserId = currentUserId;
        attentionApi = new GroupChatApi();
    }

    void followUser(AuthUser user){
        if (user!=null) {
            attentionApi.setUserGag(false,currentUserId, user.userId, new FollowCallback2(this, user));
        }
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_groupchat_list_recommend_item, null);
    }

    @Override
    public ViewHolder<AuthUser> createViewHolder(int viewType) {
        return new AuthUserViewHolder(this);
    }

}
