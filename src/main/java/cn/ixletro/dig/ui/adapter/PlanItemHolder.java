/*
 * Binds a recent-plan row (type 2). It shows a day label relative to the adapter's startTime, plus
 * the action, the location and the begin time.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.R;

class PlanItemHolder extends ViewHolder<SocialPlan> {
    final PlanAdapter owner;
    TextView rangeText;
    TextView actionText;
    TextView locationText;
    TextView timeText;

    PlanItemHolder(PlanAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(View view) {
        this.rangeText = (TextView) view.findViewById(R.id.day_txt);
        this.actionText = (TextView) view.findViewById(R.id.action_txt);
        this.locationText = (TextView) view.findViewById(R.id.loc_txt);
        this.timeText = (TextView) view.findViewById(R.id.start_time_txt);
    }

    @Override
    public void bindData(SocialPlan model, int position) {
        if (model != null) {
            // Both the start time and the plan's compare time are milliseconds, so each goes
            // through toSeconds before formatDayLabel. The result fills the plan_item_range
            // string.
            this.rangeText.setText(this.owner.resources.getString(R.string.plan_item_range,
                    TimeUtils.formatDayLabel(this.owner.context, owner.toSeconds(this.owner.startTime), owner.toSeconds(model.getTimeForCompare()))));
            this.actionText.setText(model.action == null ? "" : model.action);
            this.locationText.setText(model.getPlanLocation());
            this.timeText.setText(this.owner.planTimeText(model));
        }
    }
}
