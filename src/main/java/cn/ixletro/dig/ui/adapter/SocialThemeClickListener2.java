/*
 * Handles the primary button by status: "1" opens theme management with the theme id and userAuth,
 * "3" shows data.reason in the not-pass dialog when it is non-empty, and any other status does
 * nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class SocialThemeClickListener2 implements View.OnClickListener {
    final SocialThemeHolder2 holder;

    SocialThemeClickListener2(SocialThemeHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(holder.owner.status)) {
            // The theme is read from the primary button's plain tag, which bindData sets, not from
            // the clicked view itself.
            SocialThemeDetail data = holder.getTheme(holder.primaryButton);
            if (data != null) {
                ActivityRouter.getInstance().openThemeManage((Activity) holder.owner.context,
                        data.themeId, data.userAuth);
            }
        } else if ("3".equals(holder.owner.status)) {
            SocialThemeDetail data = holder.getTheme(holder.primaryButton);
            if (data != null && !TextUtils.isEmpty(data.reason)) {
                UiHelper.showNotPassReason(holder.owner.context, data.reason);
            }
        }
    }
}
