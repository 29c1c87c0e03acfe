/*
 * Casts its page view to ThemeGridLay and hands it a SocialTheme list through setData, skipping
 * null lists. It keeps a reference to its SocialThemeGridAdapter.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeGridLay;

import com.b.a.h;

import java.util.List;

/**
 * 社区话题列表viewholder
 * 
 */
class SocialThemeItemHolder extends h<List<SocialTheme>> {

    ThemeGridLay themeView;

    final SocialThemeGridAdapter adapter;

    SocialThemeItemHolder(SocialThemeGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        themeView = (ThemeGridLay) view;
    }

    @Override
    public void a(List<SocialTheme> data, int position) {
        if (data != null) {
            themeView.setData(data);
        }
    }
}
