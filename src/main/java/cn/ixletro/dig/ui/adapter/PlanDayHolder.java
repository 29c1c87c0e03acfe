/*
 * Binds a day row of the plan list. It shows the date, the weekday, the action, the location, the
 * time and extra info. The divider is hidden before a month header and on the last row. Date and
 * title are greyed out for plans that fall before the adapter's startTime.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.R;

class PlanDayHolder extends ViewHolder<SocialPlan> {
    final PlanAdapter owner;
    TextView dayText;
    TextView actionText;
    TextView weekText;
    TextView locationText;
    TextView timeText;
    TextView otherInfoText;
    View divider;

    PlanDayHolder(PlanAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindView(View view) {
        this.dayText = (TextView) view.findViewById(R.id.day_txt);
        this.actionText = (TextView) view.findViewById(R.id.action_txt);
        this.weekText = (TextView) view.findViewById(R.id.week_txt);
        this.locationText = (TextView) view.findViewById(R.id.loc_txt);
        this.timeText = (TextView) view.findViewById(R.id.time_txt);
        this.otherInfoText = (TextView) view.findViewById(R.id.other_txt);
        this.divider = view.findViewById(R.id.divider);
    }

    @Override
    public void bindData(SocialPlan model, int position) {
        if (model != null) {
            SocialPlan next = null;
            // The next item is looked up only if it exists. A missing next item, or one of type 1
            // (a month header), hides the divider with GONE (8).
            if (position + 1 < this.owner.getCount()) {
                next = this.owner.getItem(position + 1);
            }
            boolean isHide = next == null || 1 == next.viewType;
            this.divider.setVisibility(isHide ? 8 : 0);
            // Plans before the start time are greyed out
            int dateColor = this.owner.startTime > model.getTimeForCompare() ? -6645094 : -12538091;
            int titleColor = this.owner.startTime > model.getTimeForCompare() ? -6645094 : -14540254;
            // xdate is in milliseconds. It is converted to seconds before the TimeUtils day and
            // weekday formatting.
            this.dayText.setText(TimeUtils.formatDayOfMonth(owner.toSeconds(model.xdate)));
            this.weekText.setText(TimeUtils.getWeekdayName(owner.toSeconds(model.xdate)));
            this.dayText.setTextColor(dateColor);
            this.weekText.setTextColor(dateColor);
            // A null action shows as empty text.
            this.actionText.setText(model.action == null ? "" : model.action);
            this.actionText.setTextColor(titleColor);
            this.locationText.setText(model.getPlanLocation());
            this.timeText.setText(this.owner.planTimeText(model));
            this.otherInfoText.setText(model.getOtherInfo());
        }
    }
}
