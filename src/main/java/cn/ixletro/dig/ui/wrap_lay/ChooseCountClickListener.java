/*
 * Steps the owner's count up or down by one on each click and passes the new value to applyCount
 * with true; any bounds are left to applyCount.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ChooseCountClickListener implements android.view.View.OnClickListener {

	ChooseCountClickListener(ChooseCountLay lay, boolean increase) {
		super();
		this.lay = lay;
		this.increase = increase;
	}

	@Override
	public void onClick(View view) {
		int nCount = lay.count;
		if (increase) {
			nCount++;
		} else {
			nCount--;
		}
		lay.applyCount(nCount, true);
	}

	final ChooseCountLay lay;
	final boolean increase;
}
