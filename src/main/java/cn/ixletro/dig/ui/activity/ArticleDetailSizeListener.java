/*
 * Sizes the activity's small video window when the count changes. The width is the screen width
 * minus twice question_margin_1, so a 1080 px screen with a 30 px margin gives 1020. The height is
 * the count itself.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.OnCountChangedListener;
import cn.ixletro.dig.util.UiHelper;

class ArticleDetailSizeListener implements OnCountChangedListener {
    final ArticleDetailActivity activity;

    ArticleDetailSizeListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        // 设置小窗口尺寸
        activity.videoView.setSmallWidth(UiHelper.getScreenWidth() - activity.getResources().getDimensionPixelSize(R.dimen.question_margin_1)
                * 2);
        activity.videoView.setSmallHeight(count);
    }

}
