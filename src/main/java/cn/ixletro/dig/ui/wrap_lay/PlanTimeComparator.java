/*
 * Orders plans latest first by getTimeForCompare, and a null on either side compares as equal.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPlan;

import java.util.Comparator;

class PlanTimeComparator implements Comparator<SocialPlan> {
    final PlanResultCallback callback;
    PlanTimeComparator(PlanResultCallback callback) {
        this.callback = callback;
    }
    // 注意如果是正序是o1-o2
    public int compareByTime(SocialPlan o1, SocialPlan o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        // Example: o1 at 10 and o2 at 30 give 20, so o1 sorts after o2.
        return (int) (o2.getTimeForCompare() - o1.getTimeForCompare());
    }
    @Override
    public int compare(SocialPlan o1, SocialPlan o2) {
        return compareByTime(o1, o2);
    }
}
