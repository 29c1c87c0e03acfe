/*
 * A tap opens the rule page through ActivityRouter, from the post detail screen; the tapped view
 * is not consulted.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Click listener that opens the rule page.
 */
class ScoreClickListener implements View.OnClickListener {
    final SocialPostDetailNewActivity activity;
    
    ScoreClickListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2(activity);
    }
}
