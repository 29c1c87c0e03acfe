/*
 * Shows a shake result on the award activity. It hides stateView, reveals resultView, and then
 * fills the tip text, count text and icon from the held result. isAward 0 with a non-null award is
 * split by isScoreAward. A value of 1 shows the no-award tip and icon. Any other value changes
 * only the view visibility.
 */
package cn.ixletro.dig.ui.activity;

import android.text.SpannableString;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ShakeAward;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * Shake result runnable.
 */
class ShakeResultRunnable implements Runnable {
    final ShakeAwardActivity activity;
    final ShakeAward.ShakeResult result;
    
    ShakeResultRunnable(ShakeAwardActivity activity, ShakeAward.ShakeResult result) {
        this.activity = activity;
        this.result = result;
    }
    
    @Override
    public void run() {
        activity.stateView.setVisibility(View.GONE);
        activity.resultView.setVisibility(View.VISIBLE);
        
        // When isAward is 0 but award is null, the result view appears with whatever text and icon
        // it already held.
        if (result.isAward == 0) {
            if (result.award != null) {
                // A null name becomes empty so that the concatenation and span bounds below stay
                // valid.
                String name = result.award.name == null ? "" : result.award.name;
                
                if (result.award.isScoreAward()) {
                    // 积分奖励
                    activity.tipText.setText(R.string.leba_shake_got);
                    activity.awardCountText.setText(name);
                    activity.awardCountText.setVisibility(View.VISIBLE);
                    activity.awardIcon.setImageResource(R.drawable.ic_shake_star);
                } else {
                    // 非积分奖励
                    String text = activity.getString(R.string.leba_shake_got) + " " + name;
                    SpannableString styleText = new SpannableString(text);
                    // The span covers only the trailing name. For example, with tip "Got" and name
                    // "Pen", the text is "Got Pen" (7 chars) and the span runs from 4 to 7.
                    UiHelper.setForegroundColorSpan(styleText, text.length() - name.length(), text.length(),
                            activity.getResources().getColor(R.color.brown18));
                    activity.tipText.setText(styleText);
                    activity.awardCountText.setVisibility(View.GONE);
                    // Loads the award cover into awardIcon, naming ic_shake_award as the fallback
                    // drawable.
                    ImageUtils.loadImage(
                            activity,
                            result.award.cover,
                            R.drawable.ic_shake_award).into(activity.awardIcon);
                }
            }
        } else if (1 == result.isAward) {
            // 没有奖励
            activity.tipText.setText(R.string.leba_shake_no_award);
            activity.awardCountText.setVisibility(View.GONE);
            activity.awardIcon.setImageResource(R.drawable.ic_shake_no_award);
        }
    }
}
