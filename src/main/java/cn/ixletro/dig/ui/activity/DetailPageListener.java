package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page loads the article again.
 */
class DetailPageListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailPageListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticle();
    }
}
