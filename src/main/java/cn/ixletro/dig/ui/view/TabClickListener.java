package cn.ixletro.dig.ui.view;

import android.view.View;

/**
 * A tap on a tab selects it and turns the bound pager to its page. Without a bound pager only the
 * tab is selected.
 */
class TabClickListener implements View.OnClickListener {
	final ScrollWithIndicatorView view;
	final int index;

	TabClickListener(ScrollWithIndicatorView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (view.pager != null) {
			view.setCurItem(index);
		} else {
			ScrollWithIndicatorView.accessSelectTab(view, index, true);
		}
	}
}
