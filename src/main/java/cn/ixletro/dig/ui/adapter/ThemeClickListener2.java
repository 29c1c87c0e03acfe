/*
 * Opens the detail screen for the theme bound to the row, using its themeId. Rows not yet bound do
 * nothing, and the adapter context must be an Activity for the cast.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 跳转主题详情
 */
class ThemeClickListener2 implements View.OnClickListener {

    final SocialThemeViewHolder holder;

    ThemeClickListener2(SocialThemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialThemeDetail data = holder.getTheme();
        if (data!=null){
            ActivityRouter.getInstance().openThemeDetail((Activity) holder.adapter.context, data.themeId);
        }
    }

}
