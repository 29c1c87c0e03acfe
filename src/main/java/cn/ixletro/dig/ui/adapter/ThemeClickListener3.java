/*
 * Opens the theme detail screen for the theme tagged on a SocialThemeHolder2's container, but only
 * while the holder's owner has status "1".
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeClickListener3 implements View.OnClickListener {
    final SocialThemeHolder2 holder;

    ThemeClickListener3(SocialThemeHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any other status, null included, ignores the tap; the owner's context is cast to
        // Activity.
        if ("1".equals(holder.owner.status)) {
            Object obj = holder.container.getTag(R.id.tag_ref);
            // bindData sets the tag. A missing tag or one of another type makes the click do
            // nothing.
            if (obj != null && obj instanceof SocialThemeDetail) {
            	SocialThemeDetail ts = (SocialThemeDetail) obj;
            	ActivityRouter.getInstance().openThemeDetail( (Activity) holder.owner.context,ts.themeId);
            }
        }
    }
}
