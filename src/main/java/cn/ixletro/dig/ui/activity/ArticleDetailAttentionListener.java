/*
 * Flips the follow state of the activity's current category on click. It negates the category's
 * own isHasAttentioned flag and hands that value to setCategoryAttention, and does nothing while
 * no category is loaded.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleDetailAttentionListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailAttentionListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 分类关注按钮点击事件
        if (this.activity.category != null) {
            // 反向设置他的关注
            final boolean isAttention = !this.activity.category.isHasAttentioned();
            this.activity.setCategoryAttention(this.activity.category, isAttention);
        }
    }

}
