/*
 * Click handler that opens a fixed rule web page through the ActivityRouter singleton, with the
 * list activity as the context and null as the third argument.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MallGoodsListRuleClickListener implements View.OnClickListener {
    final MallGoodsListActivity activity;

    MallGoodsListRuleClickListener(MallGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openWeb(activity, "http://app-host.example/scoreRule/lebaRule_8.html", null);
    }
}
