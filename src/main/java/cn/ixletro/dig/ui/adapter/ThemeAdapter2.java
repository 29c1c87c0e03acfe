/*
 * Theme list with a single row kind bound by ThemeHolder. It holds the state its rows share: one
 * follow helper for all follow clicks and the isSelf flag.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;
import cn.ixletro.dig.R;

public class ThemeAdapter2 extends ListStateAdapter<SocialTheme> {
    /**
     * When true, every row shows the cancel-follow icon and follow clicks send false, whatever
     * each theme's own follow state.
     */
    boolean isSelf = false;
    ThemeFollowAction followHelper;

    public ThemeAdapter2(Context context) {
        super(context);
        this.followHelper = new ThemeFollowAction(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(this.context).inflate(R.layout.item_list_social_theme, null);
    }

    @Override
    public ViewHolder<SocialTheme> createViewHolder(int viewType) {
        return new ThemeHolder(this);
    }
}
