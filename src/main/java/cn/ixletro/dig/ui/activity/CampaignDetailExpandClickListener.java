/*
 * Toggles the extra rows of a campaign detail list; the layout's Boolean tag holds the expanded
 * state, the first three children are never touched, and the clicked toggle's first child, a
 * TextView, gets its text flipped.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;

/**
 * 更多折叠
 */
class CampaignDetailExpandClickListener implements View.OnClickListener {

	final CampaignDetailActivity activity;
	final LinearLayout layout;

	CampaignDetailExpandClickListener(CampaignDetailActivity act, LinearLayout l) {
		activity = act;
		layout = l;
	}

	@Override
	public void onClick(View v) {
		Object tagObj = layout.getTag();
		// A null or non-Boolean tag makes the click do nothing; e.g. tag false becomes true and
		// rows from index 3 on are shown.
		if (tagObj != null && tagObj instanceof Boolean) {
			boolean collapsed = (Boolean)tagObj;
			boolean toExpand = !collapsed;
			layout.setTag(Boolean.valueOf(toExpand));

			int count = layout.getChildCount();
			// The tag flips even with three or fewer children; only the views stay unchanged.
			if (count > 3) {
				// 有更多
				LinearLayout toggle = (LinearLayout) v;
				TextView texToggle = (TextView) toggle.getChildAt(0);

				if (toExpand) {
					for (int i = 3; i < count; i++) {
						View child = layout.getChildAt(i);
						if (child != null) {
							child.setVisibility(View.VISIBLE);
						}
					}
					texToggle.setText(R.string.button_collapse);
				} else {
					for (int i = 3; i < count; i++) {
						View child = layout.getChildAt(i);
						if (child != null) {
							child.setVisibility(View.GONE);
						}
					}
					texToggle.setText(R.string.button_expand);
				}
			}
		}
	}
}
