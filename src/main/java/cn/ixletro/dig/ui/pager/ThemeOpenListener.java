/*
 * Tap handler for one theme cell: it opens the theme detail with the themeId of the SocialTheme
 * tagged on the cell's title. It does nothing when that title is not visible or holds no
 * SocialTheme tag, as happens for unused cells in a short row.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeOpenListener implements View.OnClickListener{
    final SocialThemeRowView row;
    final TextView titleView;
    ThemeOpenListener(SocialThemeRowView r, TextView v){row = r;titleView=v;}

    //打开主题.
    @Override
    public void onClick(View v) {
        if(titleView.getVisibility() == View.VISIBLE) {
            Object tag = titleView.getTag();
            if(tag != null && tag instanceof SocialTheme) {
                SocialTheme theme = (SocialTheme) tag;
                ActivityRouter.getInstance().openThemeDetail(row.context, theme.themeId);
            }
        }
    }
}
