/*
 * Opens the personal page of the AuthUser that bindData stored under R.id.tag_data on a row's root
 * view.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AuthUserClickListener implements View.OnClickListener {

    final AuthUserViewHolder2 holder;

    AuthUserClickListener(AuthUserViewHolder2 h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        // A root never bound with data has no such tag, and the tap does nothing; the cast below
        // needs the adapter's context to be an Activity.
        Object tag = holder.root.getTag(R.id.tag_data);
        if(tag != null && tag instanceof AuthUser){
            AuthUser data = (AuthUser) tag;
            String uid = data.userId;

            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, uid);
        }

    }
}
