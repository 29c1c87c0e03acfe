/*
 * Opens the big-image pager for the row's bound comment. It passes every picture path in list
 * order and starts at this listener's fixed index.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

class ImageClickListener2 implements View.OnClickListener {
    final CommentViewHolder holder;
    final int position;

    ImageClickListener2(CommentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final CommentV3 item = holder.getBoundComment();
        if (item != null && item.imageList != null && !item.imageList.isEmpty()) {
            ArrayList<String> imgUrls = new ArrayList<>();
            int picCount = item.imageList.size();
            // An index outside the list does nothing: with one picture, index 1 is ignored. With
            // three pictures, index 1 opens the pager on the second of three paths.
            if (position >= 0 && position < picCount) {
                for (int i = 0; i < picCount; ++i) {
                    imgUrls.add(item.imageList.get(i).path);
                }
                ActivityRouter.getInstance().openBigImgPager((Activity) holder.adapter.context, imgUrls, position);
            }
        }
    }
}
