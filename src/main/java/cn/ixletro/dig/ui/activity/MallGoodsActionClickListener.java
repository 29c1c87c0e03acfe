/*
 * A click opens the list of users who exchanged this goods item, using the activity's goodsId as
 * it stands at click time.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MallGoodsActionClickListener implements android.view.View.OnClickListener {

    final MallGoodsDetailActivity activity;

    MallGoodsActionClickListener(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openExchangedUserList(this.activity, activity.goodsId);
    }
}
