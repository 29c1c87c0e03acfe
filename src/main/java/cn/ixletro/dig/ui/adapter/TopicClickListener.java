/*
 * Handles clicks on a topic row by opening the weibo_url of the payload that matches the item's
 * type: weibo_search or weibo_huati.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class TopicClickListener implements View.OnClickListener{
    final TopicHolder holder;

    TopicClickListener(TopicHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        if(trends!=null){
            // The type must match and that payload's URL must be non-null. Any other type, or a
            // missing payload or URL, leaves the click without effect.
            if("weibo_search".equals(trends.type)
                    &&trends.data_weibo_search!=null&&trends.data_weibo_search.weibo_url!=null){
                ActivityRouter.getInstance().openWeb(holder.adapter.context,trends.data_weibo_search.weibo_url,null);
            } else if("weibo_huati".equals(trends.type)
                    &&trends.data_weibo_huati!=null&&trends.data_weibo_huati.weibo_url!=null){
                ActivityRouter.getInstance().openWeb(holder.adapter.context,trends.data_weibo_huati.weibo_url,null);
            }
        }
    }
}
