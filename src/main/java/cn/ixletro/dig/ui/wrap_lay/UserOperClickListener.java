/*
 * Opens the personal page of one user when their view is tapped. The user id comes from the
 * UserOper given at construction, and the container's context is cast to Activity for the router,
 * so it must be one.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserOperClickListener implements android.view.View.OnClickListener {
    final AgreeUserContainerLay container;
    final UserOper oper;

    UserOperClickListener(AgreeUserContainerLay agreeUserContainerLay, UserOper useroper){
        container = agreeUserContainerLay;
        oper = useroper;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openPersonal((Activity) container.context, oper.userId);
    }
}
