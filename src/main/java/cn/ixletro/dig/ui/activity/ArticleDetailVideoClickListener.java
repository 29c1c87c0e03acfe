/*
 * Starts playback of the ArticleSub given at construction when clicked; a null sub makes the click
 * do nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.data.model.ArticleSub;

class ArticleDetailVideoClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;
    final ArticleSub sub;
    final RelativeLayout layout;

    ArticleDetailVideoClickListener(ArticleDetailActivity activity, ArticleSub sub,
                                    RelativeLayout layout) {
        this.activity = activity;
        this.sub = sub;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // 判断sub是否为空
        if (sub != null) {
            // Records this item's layout as the activity's videoContainer before calling
            // playVideo, which gets an empty first argument and the sub's video.
            activity.videoContainer = layout;
            activity.playVideo("", sub.video);
        }

    }

}
