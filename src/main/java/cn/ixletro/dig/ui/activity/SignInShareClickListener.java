/*
 * Each click calls the router's openLebaRule1, with the sign-in activity as the starting screen.
 * The clicked view is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Click listener that opens the rule page.
 */
class SignInShareClickListener implements View.OnClickListener {
    final SignInActivity activity;
    
    SignInShareClickListener(SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule1(activity);
    }
}
