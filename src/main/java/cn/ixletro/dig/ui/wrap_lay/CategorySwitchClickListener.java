package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * An item of the category switch row: a tap selects the item at its index.
 */
class CategorySwitchClickListener implements View.OnClickListener {
	final CategorySwitchLay lay;
	final int index;

	CategorySwitchClickListener(CategorySwitchLay lay, int index) {
		this.lay = lay;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		lay.selectItem(index, true);
	}
}
