/*
 * Shows the reported value as RatingActivity's subtitle: the float goes through roundOneDecimal,
 * is trimmed to text by floatToTrimmedString and is formatted into the score_my string.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.AlphaListener;
import cn.ixletro.dig.util.FormatUtils;

class ScoreTextListener implements AlphaListener {

    final RatingActivity owner;

    ScoreTextListener(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(float alpha) {
        final float starScoreVal = FormatUtils.roundOneDecimal(alpha);
        owner.subtitleText.setText(owner.getString(R.string.score_my, FormatUtils.floatToTrimmedString(starScoreVal)));
    }
}
