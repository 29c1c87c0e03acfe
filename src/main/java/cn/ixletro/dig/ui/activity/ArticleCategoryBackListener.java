/*
 * Hands each click on its view to the detail activity's toggleCategoryFollow. The clicked view
 * itself is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click listener that toggles the category follow state.
 */
class ArticleCategoryBackListener implements View.OnClickListener {
    final ArticleCategoryDetailActivity activity;
    
    ArticleCategoryBackListener(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.toggleCategoryFollow();
    }
}
