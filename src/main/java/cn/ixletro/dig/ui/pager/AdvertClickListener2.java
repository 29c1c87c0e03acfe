/*
 * Click handler for a JoyPicViewHolder's container; a missing or non-Integer item_data tag makes
 * the click do nothing.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the big-image pager at the position tagged on the holder's container.
 */
class AdvertClickListener2 implements View.OnClickListener {
    final JoyPicViewHolder holder;
    AdvertClickListener2(JoyPicViewHolder h){holder = h;}

    //打开大图.
    @Override
    public void onClick(View v) {
        Object tag = holder.container.getTag(R.id.item_data);
        if(tag != null && tag instanceof Integer){
            int index = (Integer) tag;
            // Called before paths is read, so the router gets the list as it stands after this
            // call.
            holder.adapter.ensurePaths();
            ActivityRouter.getInstance().openBigImgPager(holder.adapter.a, holder.adapter.paths, index);
        }
    }
}
