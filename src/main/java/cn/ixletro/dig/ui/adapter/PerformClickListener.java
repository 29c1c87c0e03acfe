/*
 * Opens the detail screen for the performance bound to a row, read from the root view's tag at tap
 * time; a missing tag or one of another type does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PerformClickListener implements View.OnClickListener {
    final PerformHolder holder;

    PerformClickListener(PerformHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Object obj = holder.root.getTag(R.id.cache_object);
        if (obj != null && obj instanceof PerformObj) {
            ActivityRouter.getInstance().openPerformDetail(holder.adapter.context, ((PerformObj) obj).showId);
        }
    }
}
