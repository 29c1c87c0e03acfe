/*
 * On tap, reads the ScoreUser from the row's root tag and opens its give records with the
 * adapter's context and sourceId; taps before any user is bound do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ScoreUserProfileListener implements View.OnClickListener {
    final ScoreUserHolder holder;

    ScoreUserProfileListener(ScoreUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object o = holder.root.getTag(R.id.tag_data);
        if (o != null && o instanceof ScoreUser)
            ActivityRouter.getInstance().openGiveRecords(holder.adapter.context,
                    ((ScoreUser) o).userId, holder.adapter.sourceId);
    }
}
