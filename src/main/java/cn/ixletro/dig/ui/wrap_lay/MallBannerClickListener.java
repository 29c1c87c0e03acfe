/*
 * Click handler for the mall tab that opens the mall order mine screen through ActivityRouter with
 * the tab's context.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MallBannerClickListener implements View.OnClickListener {
	final MainTabMallLay outer;

    MallBannerClickListener(MainTabMallLay outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openMallOrderMine(outer.context);
    }
}
