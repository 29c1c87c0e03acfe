/*
 * Opens the personal page of the user tagged on the row container when the row is clicked, using
 * the tag_ref key set by bindData.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserChatClickListener implements View.OnClickListener {
    final AuthUserHolder holder;

    UserChatClickListener(AuthUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object tag = holder.container.getTag(R.id.tag_ref);
        // A missing or non-AuthUser tag makes the click do nothing.
        if (tag != null && tag instanceof AuthUser) {
            String userId = ((AuthUser) tag).userId;
            ActivityRouter.getInstance().openPersonal(holder.adapter.context, userId);
        }
    }
}
