package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.util.TimeUtils;

/**
 * Month header row of the plan list.
 */
class PlanMonthHolder extends ViewHolder<SocialPlan> {
    final PlanAdapter owner;
    TextView monthTitle;

    PlanMonthHolder(PlanAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(View view) {
        this.monthTitle = (TextView) view.findViewById(2131361815);
    }

    @Override
    public void bindData(SocialPlan model, int position) {
        if (model != null) {
            this.monthTitle.setText(this.owner.resources.getString(2131427396,
                    TimeUtils.formatYear(owner.toSeconds(model.xmonth)), TimeUtils.formatMonth(owner.toSeconds(model.xmonth))));
            // Unlike the formatters above, this check receives the raw millisecond values.
            this.monthTitle.setCompoundDrawablesWithIntrinsicBounds(TimeUtils.isSameOrLaterMonth(this.owner.startTime, model.xmonth) ? 2130838034 : 2130838035, 0, 0, 0);
        }
    }
}
