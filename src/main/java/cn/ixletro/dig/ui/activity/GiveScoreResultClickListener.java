/*
 * Forwards each click on its view to GiveScoreResultActivity.loadScore, with no checks of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GiveScoreResultClickListener implements View.OnClickListener {
    final GiveScoreResultActivity activity;

    GiveScoreResultClickListener(GiveScoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadScore();
    }
}
