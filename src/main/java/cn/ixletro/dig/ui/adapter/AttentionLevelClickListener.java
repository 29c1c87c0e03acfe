/*
 * Handles taps on an attention row's level text by calling ActivityRouter.openLebaRule2 with the
 * adapter's context, which must be an Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class AttentionLevelClickListener implements View.OnClickListener {
    final AttentionUserHolder holder;

    AttentionLevelClickListener(AttentionUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2((Activity) holder.adapter.context);
    }
}
