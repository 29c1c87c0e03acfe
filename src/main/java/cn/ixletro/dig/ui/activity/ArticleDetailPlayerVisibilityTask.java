/*
 * UI-thread task that shows the article's video view while it is playing or buffering, and
 * otherwise makes it INVISIBLE so it still keeps its layout space.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleDetailPlayerVisibilityTask implements Runnable{

    final ArticleDetailPlayerListener listener;

    ArticleDetailPlayerVisibilityTask(ArticleDetailPlayerListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean show = listener.activity.videoView.isPlaying() || listener.activity.videoView.isBuffering();
        listener.activity.videoView.setVisibility(show? View.VISIBLE : View.INVISIBLE);
    }
}
