/*
 * Binds the advert pager row: the AdvertPagerLay gets the item's template data first, then the
 * adapter's current advert list.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.wrap_lay.AdvertPagerLay;

class ThirdTypeViewHolder extends ViewHolder {

    AdvertPagerLay themeView;
    final SocialPostAdapter adapter;

    ThirdTypeViewHolder(SocialPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        themeView = (AdvertPagerLay) view;
    }

    public void bindData(SocialPostTemplateInterface item, int position) {
        themeView.bindTemplate(item, position, adapter.config);
        // Read on each bind, so setAdverts reaches this pager once the adapter is notified and
        // rebinds it.
        themeView.setAdverts(adapter.adverts);
    }

    @Override
    public void bindData(Object item, int position) {
        // The raw base type hands over an Object; the item must be a SocialPostTemplateInterface.
        bindData((SocialPostTemplateInterface) item, position);
    }
}
