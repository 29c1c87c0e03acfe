/*
 * Opens the theme editor with the editable form of the theme tagged on the secondary button; with
 * no tag bound, the click does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;

class SocialThemeEditClickListener implements View.OnClickListener {
    final SocialThemeHolder2 holder;

    SocialThemeEditClickListener(SocialThemeHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialThemeDetail data = holder.getTheme(holder.secondaryButton);
        if (data != null) {
            // The context must be an Activity for this cast.
            ActivityRouter.getInstance().openEditTheme((Activity) holder.owner.context,
                    data.getEditableSocialTheme());
        }
    }
}
