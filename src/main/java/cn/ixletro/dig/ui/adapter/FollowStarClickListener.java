/*
 * Handles clicks on a follow row's container: for a weibo item whose star has a non-empty
 * weibo_id, it builds the Weibo URL from that id and opens it in the in-app web page.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class FollowStarClickListener implements View.OnClickListener{
    final FollowHolder holder;

    FollowStarClickListener(FollowHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        // Any other case does nothing: no bound item, a non-weibo item, a missing star or an empty
        // weibo_id.
        if(trends!=null&&trends.isForWeibo()&&trends.star!=null&&!TextUtils.isEmpty(trends.star.weibo_id)){
            String url = SocialTrends.getWeiboUrlbyId(trends.star.weibo_id);
            ActivityRouter.getInstance().openWeb(holder.adapter.context,url,null);
        }
    }
}
