package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.OnCountChangedListener;
import cn.ixletro.dig.util.UiHelper;

/**
 * Sizes the small player to the laid-out video cover: content width, the cover's height.
 */
class VideoImageLayoutListener implements OnCountChangedListener {
    final DetailActivity activity;

    VideoImageLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.videoView.setSmallWidth(UiHelper.getScreenWidth()
                - activity.getResources().getDimensionPixelSize(R.dimen.detail_content_margin) * 2);
        activity.videoView.setSmallHeight(count);
    }
}
