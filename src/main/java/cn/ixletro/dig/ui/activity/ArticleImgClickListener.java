/*
 * Reloads the article by calling loadArticle on the image activity when clicked; the clicked view
 * is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleImgClickListener implements View.OnClickListener {
    final ArticleImgActivity activity;

    ArticleImgClickListener(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 重新加载文章
        this.activity.loadArticle();
    }

}
