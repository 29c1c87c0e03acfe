/*
 * Opens the personal page of the FlowerUser stored as the tapped row's root tag, using the
 * adapter's context as an Activity. The tap is ignored while no user has been bound.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.FlowerUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class FlowerUserProfileListener implements View.OnClickListener {
    final FlowerUserHolder holder;

    FlowerUserProfileListener(FlowerUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object o = holder.root.getTag(R.id.tag_data);
        if (o != null && o instanceof FlowerUser) {
            FlowerUser user = (FlowerUser) o;
            Activity activity = (Activity) holder.adapter.context;
            ActivityRouter.getInstance().openPersonal(activity, user.userId);
        }
    }
}
