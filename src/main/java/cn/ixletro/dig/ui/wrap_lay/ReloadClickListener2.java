/*
 * Error-view click handler that reloads FollowListLay's user list through loadData(true).
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {

    final FollowListLay owner;

    ReloadClickListener2(FollowListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.loadData(true);
    }
}
