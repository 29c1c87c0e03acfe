/*
 * Handles taps on social-theme items in the attention edit pager. Tapping an item opens its theme
 * detail, and the "all" button opens the screen for adding attention themes. A long press asks the
 * pager to toggle the theme, and the boolean flag is ignored in every case.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeSelectCallback implements ThemeItemListener {
  final AttentionEditItemPager pager;

  ThemeSelectCallback(AttentionEditItemPager pager) {
    this.pager = pager;
  }

  @Override
  public void onItemClick(Object item, boolean flag) {
    if (item != null && item instanceof SocialTheme) {
      SocialTheme theme = (SocialTheme) item;
      ActivityRouter.getInstance().openThemeDetail(this.pager.context, theme.themeId);
    }

  }

  @Override
  public void onAllClick(boolean flag) {
    ActivityRouter.getInstance().openAddAttentionTheme(this.pager.context);
  }

  @Override
  public void onItemLongClick(Object item, boolean flag) {
    if (item != null && item instanceof SocialTheme) {
      SocialTheme theme = (SocialTheme) item;
      this.pager.toggleTheme(theme);
    }

  }
}
