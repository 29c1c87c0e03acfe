/*
 * Touch listener that always returns false, so it never consumes an event and the view's normal
 * touch handling still runs.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticleDetailTouchListener implements View.OnTouchListener{

    final ArticleDetailActivity activity;

    ArticleDetailTouchListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
