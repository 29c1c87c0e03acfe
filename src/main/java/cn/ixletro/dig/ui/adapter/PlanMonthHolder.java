/*
 * Binds a month header row (type 1). It shows the year and month of xmonth and a leading dot icon
 * whose variant depends on startTime.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.R;

class PlanMonthHolder extends ViewHolder<SocialPlan> {
    final PlanAdapter owner;
    TextView monthTitle;

    PlanMonthHolder(PlanAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(View view) {
        this.monthTitle = (TextView) view.findViewById(R.id.txt);
    }

    @Override
    public void bindData(SocialPlan model, int position) {
        if (model != null) {
            this.monthTitle.setText(this.owner.resources.getString(R.string.plan_month_title,
                    TimeUtils.formatYear(owner.toSeconds(model.xmonth)), TimeUtils.formatMonth(owner.toSeconds(model.xmonth))));
            // The dot goes in the left drawable slot, and 0 leaves the other slots empty.
            // isSameOrLaterMonth receives raw milliseconds. True selects the normal dot and false
            // the "before" dot.
            this.monthTitle.setCompoundDrawablesWithIntrinsicBounds(TimeUtils.isSameOrLaterMonth(this.owner.startTime, model.xmonth) ? R.drawable.icon_plan_time_dot : R.drawable.icon_plan_time_dot_before, 0, 0, 0);
        }
    }
}
