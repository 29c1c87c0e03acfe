/*
 * Handles clicks on a post row's quoted text: it opens the reposted Weibo when that has a URL, and
 * otherwise falls back to opening the post itself.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class RetweetClickListener implements View.OnClickListener{
    final PostHolder holder;

    RetweetClickListener(PostHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        if(trends!=null){
            SocialTrends.WeiboContent weiboContent = trends.getWeiboRetweetData();
            if(weiboContent!=null&&!TextUtils.isEmpty(weiboContent.weibo_url)){
                ActivityRouter.getInstance().openWeb(holder.adapter.context,weiboContent.weibo_url,null);
            } else {
                holder.openWeiboContent(trends);
            }
        }
    }
}
