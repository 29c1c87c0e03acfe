package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleSub;
import cn.ixletro.dig.ui.view.FitWidthImageView;

class ArticleDetailImageSaveListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailImageSaveListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Auto-loading is turned on before rebinding. Each image view is paired with the sub at
        // the same index, so subs must hold at least as many entries.
        AppSettings.setAutoLoadImages(true);
        final int count = this.activity.imageViews.size();
        for (int i = 0; i < count; i++) {
            FitWidthImageView imageShow = (FitWidthImageView) this.activity.imageViews.get(i);
            ArticleSub subItem = (ArticleSub) this.activity.subs.get(i);
            this.activity.bindImageSub(imageShow, subItem);
        }
    }

}
