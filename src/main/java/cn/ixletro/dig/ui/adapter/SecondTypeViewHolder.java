/*
 * Binds the theme pager row: the ThemePagerLay gets the item's template data first, then the
 * adapter's current theme list.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.wrap_lay.ThemePagerLay;

class SecondTypeViewHolder extends ViewHolder {

    ThemePagerLay secondView;
    final SocialPostAdapter adapter;

    SecondTypeViewHolder(SocialPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        secondView = (ThemePagerLay) view;
    }

    public void bindData(SocialPostTemplateInterface item, int position) {
        secondView.bindTemplate(item, position, adapter.config);
        // Read on every bind, so a later setThemes reaches this pager once the adapter's
        // notifyDataSetChanged rebinds it.
        secondView.setThemes(adapter.themes);
    }

    @Override
    public void bindData(Object item, int position) {
        bindData((SocialPostTemplateInterface) item, position);
    }
}
