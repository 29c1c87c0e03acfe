/*
 * Click listener that makes UserScoreListActivity run loadScores with true.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class UserScoreListLoadMoreClickListener implements View.OnClickListener {

    final UserScoreListActivity activity;

    UserScoreListLoadMoreClickListener(UserScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadScores(true);
    }

}
