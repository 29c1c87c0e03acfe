/*
 * Handles clicks on a theme row: a theme still being verified only shows a tip message, and any
 * other theme opens its detail page by themeId.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ThemeClickListener4 implements View.OnClickListener{
    final ThemeHolder holder;

    ThemeClickListener4(ThemeHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialTheme theme = holder.getTheme();
        // A click with no bound theme does nothing.
        if(theme!=null){
            if(theme.isStatusVerifying()){
                UiHelper.showMessageRes(R.string.vote_theme_verifying_tip);
            } else {
                // The cast requires holder.owner.context to be an Activity.
                ActivityRouter.getInstance().openThemeDetail((Activity)holder.owner.context,theme.themeId);
            }
        }
    }
}
