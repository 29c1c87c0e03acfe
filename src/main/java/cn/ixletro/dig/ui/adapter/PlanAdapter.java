/*
 * Adapter for the plan list, which mixes three row kinds. Each SocialPlan's viewType selects both
 * the layout (normal, year-month header or recent) and the matching holder. The holders read
 * shared state from this adapter: startTime for greying and day labels, and toSeconds and
 * planTimeText for formatting. When the footer is enabled, the footer frame switches between a
 * no-data image and a loading spinner instead of hiding.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.ui.view.MyProgressBar;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

public class PlanAdapter extends ListStateAdapter<SocialPlan> {
    /**
     * Switches setFootVisible into image/spinner mode. Turn it on only for an adapter built with
     * enableFooter, since only that path creates contentPart and loadingView2.
     */
    private boolean footerEnabled = false;
    private View contentPart;
    private View loadingView2;
    /**
     * Reference time in milliseconds. Holders compare it directly with plan times and pass it
     * through toSeconds.
     */
    long startTime;

    public PlanAdapter(Context context, boolean enableFooter) {
        super(context);
        if (enableFooter) {
            FrameLayout footerView = UiHelper.createImageFrame(context, R.drawable.bg_no_data);
            // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), as a list footer needs
            // AbsListView params.
            footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            int padding = this.resources.getDimensionPixelSize(R.dimen.default_margin) * 2;
            footerView.setPadding(0, padding, 0, padding);
            // The frame's first child is the no-data image. The loading view added next stacks
            // over it in the FrameLayout and starts hidden.
            this.contentPart = footerView.getChildAt(0);
            this.loadingView2 = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            ((MyProgressBar) this.loadingView2.findViewById(R.id.progress_load_icon)).setSizeByDrawable(R.drawable.progress_load_anim0);
            footerView.addView(this.loadingView2);
            this.loadingView2.setVisibility(View.GONE);
            setFootView(footerView);
        }
    }

    String planTimeText(SocialPlan plan) {
        // Returns the placeholder when there is no plan or the begin time is not positive.
        // Otherwise the millisecond begin time is converted to seconds and formatted.
        return (plan == null || plan.xbegintime <= 0) ? "暂无" : TimeUtils.formatTime(toSeconds(plan.xbegintime));
    }

    // Converts milliseconds to seconds
    int toSeconds(long milliSeconds) {
        // Integer division truncates: 1500 ms gives 1. The cast to int holds only while the
        // seconds fit in an int.
        return (int) (milliSeconds / 1000);
    }

    @Override
    public View createItemView(int viewType) {
        int layoutId = R.layout.item_list_plan_normal;
        // Type 2 uses the recent layout and type 1 the year-month header. Type 0 and any other
        // value fall back to the normal layout, which pairs with PlanDayHolder in
        // createViewHolder.
        switch (viewType) {
            case 2:
                layoutId = R.layout.item_list_plan_recent;
                break;
            case 1:
                layoutId = R.layout.item_list_plan_year_month;
                break;
        }
        return LayoutInflater.from(this.context).inflate(layoutId, null);
    }

    public void setStartTime(long start) {
        this.startTime = start;
    }

    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }

    @Override
    public ViewHolder<SocialPlan> createViewHolder(int viewType) {
        ViewHolder<SocialPlan> holder;
        switch (viewType) {
            case 0:
                holder = new PlanDayHolder(this);
                break;
            case 1:
                holder = new PlanMonthHolder(this);
                break;
            case 2:
                holder = new PlanItemHolder(this);
                break;
            default:
                holder = new PlanDayHolder(this);
                break;
        }
        return holder;
    }

    @Override
    public void setFootVisible(boolean isVisible) {
        // In footer mode the footer itself always stays visible. isVisible only chooses the child:
        // true shows the no-data image and false shows the spinner.
        if (!this.footerEnabled) {
            super.setFootVisible(isVisible);
        } else if (isVisible) {
            this.footView.setVisibility(View.VISIBLE);
            this.contentPart.setVisibility(View.VISIBLE);
            this.loadingView2.setVisibility(View.GONE);
        } else {
            this.footView.setVisibility(View.VISIBLE);
            this.contentPart.setVisibility(View.GONE);
            this.loadingView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every viewType returned below. ListView expects types in [0, 3).
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        SocialPlan item = getItem(position);
        // A null item counts as type 0, the day row.
        return item == null ? 0 : item.viewType;
    }
}
