/*
 * Binds a regular post row. The SocialPostItemLay view gets the adapter's shared change listener
 * once, then each bind passes the item, position and the adapter's shared ListItemConfig.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.wrap_lay.SocialPostItemLay;

class PostViewHolder2 extends ViewHolder {

    SocialPostItemLay postView;
    final SocialPostAdapter adapter;

    PostViewHolder2(SocialPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        postView = (SocialPostItemLay) view;
        postView.setShareListener(adapter.clickListener);

    }

    public void bindData(SocialPostTemplateInterface item, int position) {
        postView.bind(item, position, adapter.config);
    }

    /**
     * The raw base type hands over an Object; this casts it to SocialPostTemplateInterface, which
     * every item must be, and forwards it.
     */
    @Override
    public void bindData(Object item, int position) {
        bindData((SocialPostTemplateInterface) item, position);
    }
}
