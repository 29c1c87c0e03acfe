/*
 * Pager adapter whose items are lists of SocialTheme, one list per page, each shown in a new
 * SocialThemeGridLay. The canCancel flag and itemClickListener are stored here and copied onto the
 * grid each time SocialThemeBannerViewHolder binds, so a setter call reaches a page only when that
 * page is next bound.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.SocialThemeGridLay;
import cn.ixletro.dig.ui.wrap_lay.ThemeItemListener;

import com.b.a.g;
import com.b.a.h;

import java.util.List;

public class SocialThemeBannerAdapter extends g<List<SocialTheme>> {

    public SocialThemeBannerAdapter(Context context, List<List<SocialTheme>> list) {
        super(context, list);
    }

    ThemeItemListener itemClickListener;

    boolean canCancel = true;

    public void setItemClickListener(ThemeItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int d(int pos) {
        return -1;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    @Override
    public View b(int position) {
        return new SocialThemeGridLay(a);
    }

    @Override
    public h<List<SocialTheme>> c(int position) {
        return new SocialThemeBannerViewHolder(this);
    }
}
