/*
 * Opens the share screen with the goods' share parameters. Clicks made while goods is null, before
 * the detail has loaded, do nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MallGoodsShareClickListener implements android.view.View.OnClickListener {

    final MallGoodsDetailActivity activity;

    MallGoodsShareClickListener(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goods != null) {
            ActivityRouter.getInstance().openShare(activity, activity.goods.getParamForShare());
        }
    }
}
