package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Slides the new-item tip of the old attention tab out and hides it.
 */
class HideTipsRunnable implements Runnable {
    final MainTabAttentionLay owner;

    HideTipsRunnable(MainTabAttentionLay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tipsView.startAnimation(owner.animOut);
        owner.tipsView.setVisibility(View.GONE);
    }
}
