/*
 * Opens the personal page of the AuthUser stored under the row's tag_object key, reading the tag
 * from holder.rowView. Untagged rows and other tag types do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

// 跳转到用户详情页面
class AvatarTagClickListener implements View.OnClickListener {

    final AuthUserViewHolder holder;

    AvatarTagClickListener(AuthUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //item根布局监听（用户详情）
        Object tag = holder.rowView.getTag(R.id.tag_object);
        if (tag != null && tag instanceof AuthUser) {
            String userId = ((AuthUser) tag).userId;
            ActivityRouter.getInstance().openPersonal(holder.adapter.context, userId);
        }
    }

}
