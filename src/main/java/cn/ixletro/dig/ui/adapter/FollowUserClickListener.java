/*
 * Handles clicks on a follow row's user image by opening the followed account's Weibo page, built
 * from the id that FollowHolder.getFollowId resolves.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class FollowUserClickListener implements View.OnClickListener{
    final FollowHolder holder;

    FollowUserClickListener(FollowHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        String userId = holder.getFollowId(trends);
        // getFollowId returns null for tw, ins and incomplete items, so those clicks are ignored.
        if(!TextUtils.isEmpty(userId)){
            String url = SocialTrends.getWeiboUrlbyId(userId);
            ActivityRouter.getInstance().openWeb(holder.adapter.context,url,null);
        }
    }
}
