/*
 * Handles a click on one thumbnail of a post row. It plays the item's video full screen when there
 * is one; otherwise it opens the big-image pager at this thumbnail's index.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener{
    final PostHolder holder;
    /**
     * Index of the thumbnail in the picture list; PostHolder passes 0 for the first image and 1
     * for the second.
     */
    final int position;

    PictureClickListener(PostHolder holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SocialTrends trends = holder.getTrends();
        if(trends!=null){
            // a video takes precedence over the picture gallery
            String videoUrl = trends.getVideoUrl();
            if(!TextUtils.isEmpty(videoUrl)){
                ActivityRouter.getInstance().openFullVideo(holder.adapter.context,null,videoUrl);
            } else {
                ArrayList<String> picUrlList = trends.getPicUrlList();
                // The range check ignores a second-thumbnail click on an item with only one
                // picture. For example, position 1 with a one-entry list opens nothing.
                if(picUrlList!=null&&position<picUrlList.size()){
                    ActivityRouter.getInstance().openBigImgPager(holder.adapter.context,picUrlList,position);
                }
            }
        }
    }
}
