/*
 * Flips the bars: if the top bar is visible it calls setBarsVisible(false), otherwise
 * setBarsVisible(true), so the top bar alone decides the direction.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 图片单击监听
 */
class ArticleImgTapListener implements image.zoom.i {
    final ArticleImgActivity activity;

    ArticleImgTapListener(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float x, float y) {
        // 点击显示/隐藏工具栏
        if (this.activity.topBar.getVisibility() == View.VISIBLE) {
            this.activity.setBarsVisible(false);
        }
        else {
            this.activity.setBarsVisible(true);
        }
    }

}
