/*
 * Opens the detail screen of the theme bound at construction, using that theme's themeId and the
 * card's context; the theme must be non-null when the view is clicked.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeClickListener3 implements View.OnClickListener {
    final CardItemView themeLay;
    final SocialTheme theme;
    ThemeClickListener3(CardItemView themeLay, SocialTheme theme) {
        this.themeLay = themeLay;
        this.theme = theme;
    }
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openThemeDetail(themeLay.context, theme.themeId);
    }
}
