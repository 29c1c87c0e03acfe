/*
 * Swaps the background drawable of one view as another view is shown and hidden:
 * give_score_anim_img2 while it is shown and give_score_anim_img1 after it is hidden, so the two
 * images alternate.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class GiveScoreResultAnimCallback implements ViewEventListener {
    final GiveScoreResultActivity activity;
    final View backgroundView;

    GiveScoreResultAnimCallback(GiveScoreResultActivity activity, View backgroundView) {
        this.activity = activity;
        this.backgroundView = backgroundView;
    }

    @Override
    public void onViewShown(View v) {
        this.backgroundView.setBackgroundResource(R.drawable.give_score_anim_img2);
    }

    @Override
    public void onViewHidden(View v) {
        this.backgroundView.setBackgroundResource(R.drawable.give_score_anim_img1);
    }
}
