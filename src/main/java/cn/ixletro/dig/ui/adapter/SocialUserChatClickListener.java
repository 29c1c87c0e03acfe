/*
 * Handles taps on a social user row by reading the SocialUser stored under tag_key_model on the
 * row layout and opening that user's personal page with the adapter's context as passed, uncast; a
 * row without such a tag does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class SocialUserChatClickListener implements View.OnClickListener {
    final SocialUserViewHolder holder;

    SocialUserChatClickListener(SocialUserViewHolder vh) {
        holder = vh;
    }


    @Override
    public void onClick(View view) {
        Object tag = holder.rootLayout.getTag(R.id.tag_key_model);
        if (tag != null && tag instanceof SocialUser) {
            SocialUser u = (SocialUser) tag;
            String userId = u.userId;

            ActivityRouter.getInstance().openPersonal(holder.adapter.context, userId);
        }
    }
}
