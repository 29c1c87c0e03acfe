/*
 * Callback for an award prompt. Confirming asks the owning router for shake award type 2. The
 * toggle sets or clears the "award_score" flag in AppSettings, and cancelling does nothing.
 */
package cn.ixletro.dig.logic.router;

import android.content.Context;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.util.StateCallback;

class AwardCallback implements StateCallback {
    final ActivityRouter owner;
    final Context context;

    AwardCallback(ActivityRouter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        owner.startShakeAward(context, 2);
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            AppSettings.setFlag("award_score");
        } else {
            AppSettings.clearFlag("award_score");
        }
    }

    @Override
    public void onCancel() {

    }
}
