/*
 * Handles clicks on a topic row's TrendsInfoLay header: for a weibo item whose star has a
 * non-empty weibo_id, it opens that star's Weibo page in the in-app web view.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class TopicStarClickListener implements View.OnClickListener{
    final TopicHolder holder;

    TopicStarClickListener(TopicHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        // If any of these conditions fails, the click is ignored.
        if(trends!=null&&trends.isForWeibo()&&trends.star!=null&&!TextUtils.isEmpty(trends.star.weibo_id)){
            String url = SocialTrends.getWeiboUrlbyId(trends.star.weibo_id);
            ActivityRouter.getInstance().openWeb(holder.adapter.context,url,null);
        }
    }
}
