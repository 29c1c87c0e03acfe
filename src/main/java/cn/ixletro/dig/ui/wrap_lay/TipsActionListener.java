/*
 * Click handler for the theme loading button that opens the add attention theme screen through
 * ActivityRouter with the layout's context.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class TipsActionListener implements View.OnClickListener {
    final ThemeListLay outer;

    TipsActionListener(ThemeListLay themeListLay) {
        this.outer = themeListLay;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openAddAttentionTheme(this.outer.context);
    }
}
