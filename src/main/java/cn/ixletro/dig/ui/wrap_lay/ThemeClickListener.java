/*
 * Opens the theme detail screen for one top reservation item. The theme id is fixed when
 * TopReservationsView binds that item, and the owner's context is passed to the router.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeClickListener implements View.OnClickListener{
    final TopReservationsView owner;
    final String themeId;

    ThemeClickListener(TopReservationsView owner, String themeId){
        this.owner = owner;
        this.themeId = themeId;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openThemeDetail(owner.context, themeId);
    }
}
