/*
 * Forwards each click on its view to the shake-award activity's fetchAward. Which view was clicked
 * does not matter.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click listener that fetches the shake award.
 */
class ShakeAwardRetryListener implements View.OnClickListener {
    final ShakeAwardActivity activity;
    
    ShakeAwardRetryListener(ShakeAwardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.fetchAward();
    }
}
