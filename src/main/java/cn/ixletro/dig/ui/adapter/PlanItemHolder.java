package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.util.TimeUtils;

/**
 * Plan item row with a day label relative to the adapter's start time.
 */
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
        this.rangeText = (TextView) view.findViewById(2131362495);
        this.actionText = (TextView) view.findViewById(2131362496);
        this.locationText = (TextView) view.findViewById(2131362498);
        this.timeText = (TextView) view.findViewById(2131362500);
    }

    @Override
    public void bindData(SocialPlan model, int position) {
        if (model != null) {
            this.rangeText.setText(this.owner.resources.getString(2131427395,
                    TimeUtils.formatDayLabel(this.owner.context, owner.toSeconds(this.owner.startTime), owner.toSeconds(model.getTimeForCompare()))));
            this.actionText.setText(model.action == null ? "" : model.action);
            this.locationText.setText(model.getPlanLocation());
            this.timeText.setText(this.owner.planTimeText(model));
        }
    }
}
