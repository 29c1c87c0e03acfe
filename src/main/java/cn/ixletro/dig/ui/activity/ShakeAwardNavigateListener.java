/*
 * Sends each click on its view to the router's openLebaRule3, with the shake-award activity as the
 * starting screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Click listener that navigates to rules page.
 */
class ShakeAwardNavigateListener implements View.OnClickListener {
    final ShakeAwardActivity activity;
    
    ShakeAwardNavigateListener(ShakeAwardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule3(activity);
    }
}
