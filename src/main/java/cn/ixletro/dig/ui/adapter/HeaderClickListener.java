/*
 * Calls openOfficialMsg with the holder's adapter context cast to Activity; nothing about the
 * tapped row is read.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class HeaderClickListener implements View.OnClickListener {

    final ArticleCategoryHolder holder;

    HeaderClickListener(ArticleCategoryHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openOfficialMsg((Activity) holder.adapter.context);
    }
}
