/*
 * Lists SocialUser rows with FriendViewHolder, sends follow requests through a lazily created
 * UserManager, and removes a row by attentionUserId through removeItem with the ListViewFriendly
 * given at construction.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * 会员(好友)列表
 */
public class FriendAdapter extends ListStateAdapter<SocialUser>{

    private ListViewFriendly listView;
    private UserManager followLogic;

    public FriendAdapter(Context context, ListViewFriendly listView) {
        super(context);
        this.listView = listView;
    }

    /**
     * Builds the UserManager on the first follow, so an adapter that never follows creates none.
     */
    private void ensureFollowLogic(){
        if(followLogic == null) followLogic = new UserManager();
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.v_friend_item, null);
    }

    @Override
    public ViewHolder<SocialUser> createViewHolder(int type) {
        return new FriendViewHolder(this);
    }

    /**
     * 关注
     */
    void follow(SocialUser data){
        if(data != null){
            ensureFollowLogic();
            // The context is cast to Activity here, so this adapter needs an Activity context.
            followLogic.confirmAttention((Activity) context, data.attentionUserId, new FollowCallback3(this));
        }
    }

    /**
     * 根据uid 移除该用户
     */
    public void highlightUser(String attentionUserId){
        // An empty id, or an item list not yet set, returns with no change.
        if(TextUtils.isEmpty(attentionUserId) || null == items){
            return;
        }
        int size = items.size();
        SocialUser target = null;
        String authId = "";
        // Linear scan that stops at the first match, so only one item is removed; e.g. with ids a,
        // b, b and argument b, the item at index 1 goes.
        for(int i = 0; i< size; i++){
            SocialUser item = items.get(i);
            authId = item.attentionUserId;
            if(attentionUserId.equals(authId)){
                target = item;
                break;
            }
        }
        if(target != null){
            removeItem(target, listView);
        }
    }
}
