/*
 * Puts a loaded page of comments into the post screen's barrage; the start and the failure of a
 * load change nothing on screen.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * Data listener that fills the barrage view.
 */
class CommentsLoadCallback implements DataListener {
    final SocialPostDetailNewActivity activity;
    
    CommentsLoadCallback(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {

    }
    
    @Override
    public void onFail(DataFail data) {

    }

    @Override
    public void onSuccess(DataSuccess data) {
        // A result is dropped if the screen is finishing or the barrage was switched off during
        // the load, so it cannot refill a released barrage.
        if (!activity.isFinishing() && AppSettings.isBarrageEnabled()) {
            // show barrage if enabled
            List comments = (List) data.data;
            activity.barrageView.setData(comments);
        }
    }
}
