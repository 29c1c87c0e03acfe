package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * The title bar's back button closes the article.
 */
class TitleClickListener implements View.OnClickListener {
    final DetailActivity activity;

    TitleClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
