/*
 * Handles the new-item count request for the old attention tab, working on views and animations
 * held by that layout.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CountUpdated;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * New-item count of the old attention tab: a positive count shows the tip for 4 seconds while
 * the list is on screen.
 */
class LastUpdateCallback implements DataListener {
    final MainTabAttentionLay owner;

    LastUpdateCallback(MainTabAttentionLay owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The tip is hidden as soon as a request starts, so an earlier count is not left showing
        // while the new one loads.
        owner.tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail fail) {
    }

    @Override
    public void onSuccess(DataSuccess success) {
        // Nothing shows if the screen is finishing, the list is not visible, or data is null or
        // another type, because instanceof fails on null.
        if (!owner.activity.isFinishing() && owner.listView.getVisibility() == View.VISIBLE
                && success.data instanceof CountUpdated) {
            CountUpdated counts = (CountUpdated) success.data;
            if (counts.newAddCount > 0) {
                owner.tipsView.setText(owner.getResources().getString(R.string.tip_recommend, counts.newAddCount));
                owner.tipsView.setVisibility(View.VISIBLE);
                owner.tipsView.startAnimation(owner.animIn);
                // Each success with a positive count posts its own HideTipsRunnable on the tip
                // view, which slides the tip out 4000 ms later.
                owner.tipsView.postDelayed(new HideTipsRunnable(owner), 4000L);
            }
        }
    }
}
