/*
 * Starts a phone call through the router on click, passing the trimmed app name value from
 * FormatUtils.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.FormatUtils;

class TicketOrderPayClickListener implements View.OnClickListener {
    final TicketOrderActivity activity;

    TicketOrderPayClickListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().callPhone(activity, FormatUtils.getAppNameTrimmed());
    }
}
