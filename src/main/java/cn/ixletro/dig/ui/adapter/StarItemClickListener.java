/*
 * Opens the bound star's Weibo page, built from its weibo_id, when a star row is clicked.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

class StarItemClickListener implements View.OnClickListener{
    final StarHolder holder;

    StarItemClickListener(StarHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        // Unlike the other star listeners, this one does not require isForWeibo; only a star with
        // a non-empty weibo_id is needed.
        if(trends!=null&&trends.star!=null&&!TextUtils.isEmpty(trends.star.weibo_id)){
            String url = SocialTrends.getWeiboUrlbyId(trends.star.weibo_id);
            ActivityRouter.getInstance().openWeb(holder.adapter.context,url,null);
        }
    }
}
