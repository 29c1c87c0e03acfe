/*
 * Toggles the night-mode setting on click and updates favoriteIcon to match the new mode.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;

class ArticleDetailModeToggleListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailModeToggleListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The two branches differ in their follow-up work: leaving night mode shows icon_night and
        // stops the barrage, while entering it shows icon_day and calls loadArticleStatus.
        if (AppSettings.isNightMode()) {
            this.activity.favoriteIcon.setImageResource(R.drawable.icon_night);
            AppSettings.setNightMode(false);
            this.activity.stopBarrage();
        }
        else {
            this.activity.favoriteIcon.setImageResource(R.drawable.icon_day);
            AppSettings.setNightMode(true);
            this.activity.loadArticleStatus();
        }

    }

}
