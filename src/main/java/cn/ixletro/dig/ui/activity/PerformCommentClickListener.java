/*
 * Click handler that asks the perform detail activity for comments by calling loadComments(true,
 * false).
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class PerformCommentClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 构造
     */
    PerformCommentClickListener(PerformDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadComments(true, false);
    }
}
