/*
 * Opens the bound post's own Weibo page when the row container is clicked, by passing the item to
 * PostHolder.openWeiboContent.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;

class PostClickListener2 implements View.OnClickListener{
    final PostHolder holder;

    PostClickListener2(PostHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        // A null item is passed on as is; openWeiboContent ignores it.
        holder.openWeiboContent(trends);
    }
}
