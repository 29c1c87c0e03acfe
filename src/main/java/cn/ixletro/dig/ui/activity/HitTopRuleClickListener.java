/*
 * Each click opens the scoring rule page at a fixed address in the in-app web view, titled with
 * the tips_rule string.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

class HitTopRuleClickListener implements android.view.View.OnClickListener {

    final HitTopActivity activity;

    HitTopRuleClickListener(HitTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityRouter.getInstance().openWeb(activity, "http://app.example/scoreRule/lebaRule_4.html", activity.getString(R.string.tips_rule));
    }
}
