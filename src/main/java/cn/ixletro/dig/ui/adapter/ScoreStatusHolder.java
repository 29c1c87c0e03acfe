/*
 * Row holder for score changes. bindView caches the operation, time, score and bottom divider
 * views. bindData hides the divider on the last row, formats the time as relative, and shows the
 * score with its sign and a colour.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreStatus;
import cn.ixletro.dig.util.TimeUtils;

/**
 * 积分变化项
 *
 */
class ScoreStatusHolder extends ViewHolder<ScoreStatus> {

	/**
	 * Provides getCount for the last-row check and the colours for the score text.
	 */
	final ScoreStatusAdapter adapter;

	TextView operationText;
	TextView timeText;
	TextView scoreText;
	View divider;

	ScoreStatusHolder(ScoreStatusAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void bindView(View view) {
		operationText = (TextView) view.findViewById(R.id.name);
		timeText = (TextView) view.findViewById(R.id.time);
		scoreText = (TextView) view.findViewById(R.id.score);
		// On the last row the divider is made INVISIBLE rather than GONE, so the row keeps its
		// height.
		divider = view.findViewById(R.id.bottom_line);
	}

	@Override
	public void bindData(ScoreStatus item, int position) {
		if (item == null) return; // empty

		// 是否显示底部的分隔线
		divider.setVisibility((position == adapter.getCount() - 1)?
				View.INVISIBLE: View.VISIBLE);

		// 显示积分给予方法
		operationText.setText((item.operation == null)? "": item.operation);

		// 显示用户在某项业务上获取该积分的时间
		String dateText = TimeUtils.formatRelativeTime(item.createTime, false);
		timeText.setText((dateText == null)? "": dateText);

		// 显示积分变化
		if (item.score >= 0) {
			// Zero or positive scores are teal and get an explicit plus sign; 5 shows as "+5" and
			// 0 as "+0".
			scoreText.setTextColor(
					adapter.resources.getColor(R.color.txt_teal));
			scoreText.setText("+" + item.score);
		} else {
			scoreText.setTextColor(
					adapter.resources.getColor(R.color.txt_red));
			// Negative values already carry their minus sign, so -3 shows as "-3" in red.
			scoreText.setText("" + item.score);
		}
	}

}
