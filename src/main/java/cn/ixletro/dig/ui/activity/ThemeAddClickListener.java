/*
 * Click handler that opens the theme editor through ActivityRouter with a null SocialThemeAdd. The
 * casts select the openEditTheme overload that takes a Context and a SocialThemeAdd.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeAddClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final MyThemeListActivity activity;

    /**
     * 构造
     */
    ThemeAddClickListener(MyThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openEditTheme((Context) activity, (SocialThemeAdd) null);
    }
}
