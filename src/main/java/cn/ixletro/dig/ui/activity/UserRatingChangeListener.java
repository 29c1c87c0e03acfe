/*
 * Forwards rating changes from a JoyRatingBar to RatingActivity.updateScore with the stored dataId
 * and true, but only when the bar is not in indicator mode; onScaleY does nothing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.JoyRatingBar;
import cn.ixletro.dig.ui.view.ScaleListener;
import cn.ixletro.dig.util.DebugLog;

class UserRatingChangeListener implements ScaleListener {

    final RatingActivity owner;

    final JoyRatingBar ratingBar;

    final String dataId;

    UserRatingChangeListener(RatingActivity owner, JoyRatingBar ratingBar, String dataId) {
        this.owner = owner;
        this.ratingBar = ratingBar;
        this.dataId = dataId;
    }

    @Override
    public void onScaleX(float rating) {
        // 如果是用户手动触发的
        if (!ratingBar.isForIndicator()) {
            DebugLog.traceFormat("setScoreTxt onRatingChanged by user star = %s", rating);
            // For example, a user moving the bar to 3.5 stars calls updateScore(dataId, 3.5,
            // true).
            owner.updateScore(dataId, rating, true);

        }
    }

    @Override
    public void onScaleY(float v) {

    }

}
