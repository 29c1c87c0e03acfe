package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.data.model.ArticleSub;

/**
 * Plays the video of one video part; its layout becomes the place the floating player covers.
 */
class VideoPlayOnClick implements View.OnClickListener {
    final DetailActivity activity;
    final ArticleSub sub;
    final RelativeLayout layout;

    VideoPlayOnClick(DetailActivity activity, ArticleSub sub, RelativeLayout layout) {
        this.activity = activity;
        this.sub = sub;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (sub != null) {
            activity.videoContainer = layout;
            activity.playVideoUrl("", sub.video);
        }
    }
}
