/*
 * Opens an advert's link when its card is tapped. The Advert comes from the root view's tag_cover
 * tag set at bind time, and only an advert passing isValid has its url parsed into a Uri for
 * ActivityRouter.handleUri.
 */
package cn.ixletro.dig.ui.pager;

import android.net.Uri;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AdvertOpenListener implements View.OnClickListener {
    final AdvertViewHolder holder;
    AdvertOpenListener(AdvertViewHolder h){holder = h;}

    //打开广告.
    @Override
    public void onClick(View v) {
        Object tag = holder.rootView.getTag(R.id.tag_cover);
        if(tag != null && tag instanceof Advert) {
            Advert advert = (Advert) tag;
            if(advert.isValid()) {
                Uri uri = Uri.parse(advert.url);
                ActivityRouter.getInstance().handleUri(holder.adapter.a, uri);
            }
        }
    }
}
