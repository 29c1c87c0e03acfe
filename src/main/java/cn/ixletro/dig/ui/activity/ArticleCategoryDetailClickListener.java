/*
 * Click listener that makes its ArticleCategoryDetailActivity toggle the theme follow state.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleCategoryDetailClickListener implements View.OnClickListener {

    final ArticleCategoryDetailActivity activity;

    ArticleCategoryDetailClickListener(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleThemeFollow();
    }
}
