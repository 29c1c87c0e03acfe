/*
 * Opens the full-screen player for the video given at construction, passing its title and path;
 * the StarVideo is fixed per listener, so each cell needs its own instance.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.StarVideo;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Plays the video of a row's cell.
 */
class FirstVideoClickListener implements View.OnClickListener {
    final StarDetailActivity activity;
    final StarVideo video;

    FirstVideoClickListener(StarDetailActivity activity, StarVideo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openFullVideo(activity, video.title, video.path);
    }
}
