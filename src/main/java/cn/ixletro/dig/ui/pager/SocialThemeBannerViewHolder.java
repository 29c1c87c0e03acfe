/*
 * Binds one page's SocialTheme list to its SocialThemeGridLay, which is the page view itself. It
 * pushes the adapter's current canCancel flag and item listener before setting the data. A null
 * list leaves the grid untouched.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.SocialThemeGridLay;

import com.b.a.h;

import java.util.List;

/**
 * 社区话题列表viewholder
 * 
 */
class SocialThemeBannerViewHolder extends h<List<SocialTheme>> {

    SocialThemeGridLay themeView;

    final SocialThemeBannerAdapter adapter;

    SocialThemeBannerViewHolder(SocialThemeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        themeView = (SocialThemeGridLay) view;
    }

    @Override
    public void a(List<SocialTheme> data, int position) {
        if (data != null) {
            themeView.setCanCancel(adapter.canCancel);
            themeView.setOnItemClickListener(adapter.itemClickListener);
            themeView.setThemeData(data);
        }
    }
}
