/*
 * Opens the theme editor through the shared router whenever its view is clicked. It passes the
 * held activity as the launch context and a null theme.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Click listener that opens the edit theme page.
 */
class ArticleCategoryAddClickListener implements View.OnClickListener {
    /**
     * This is the activity that the click uses as its context.
     */
    final ArticleCategoryDetailActivity activity;
    
    ArticleCategoryAddClickListener(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openEditTheme((Context) activity, (SocialThemeAdd) null);
    }
}
