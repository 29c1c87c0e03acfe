/*
 * Handles taps on a social theme row by opening the theme detail page for the bound theme.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ThemeApplyClickListener implements View.OnClickListener {
    final SocialThemeViewHolder2 holder;

    ThemeApplyClickListener(SocialThemeViewHolder2 vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        SocialTheme data = holder.getBoundTheme();
        // A row with no bound theme ignores the tap.
        if (data == null) {
            return;
        }

        // Themes still being verified only show a tip and never open the detail page.
        if (data.isStatusVerifying()) {
            UiHelper.showMessageRes(R.string.theme_tip_verifying);
            return;
        }

        ActivityRouter.getInstance().openThemeDetail((Activity) holder.adapter.context, data.themeId);
    }
}
