/*
 * Shows or hides ThemeTabLay's floating title as the list scrolls. The decision uses which row is
 * first visible and how far the header has moved up.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.AbsListView;

class ThemeScrollListener implements AbsListView.OnScrollListener {
	final ThemeTabLay owner;

	ThemeScrollListener(ThemeTabLay owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// does nothing..
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (owner.headView == null) {
			return;
		}

		int headTop = owner.headView.getTop();
		int headCount = owner.listView.getListViewInner().getHeaderViewsCount();
		// When the last header row is first visible, the title floats once that header's bottom
		// has risen to the title height. For example, headTop -150, headHeight 200 and titleHeight
		// 60 give -10, so it shows. Any later row shows it, and any earlier row hides it.
		if (firstVisibleItem == headCount - 1) {
			if (headTop + owner.headHeight - owner.titleHeight <= 0) {
				owner.setFloatTitleVisible(true);
			} else {
				owner.setFloatTitleVisible(false);
			}
		} else if (firstVisibleItem < headCount - 1) {
			owner.setFloatTitleVisible(false);
		} else {
			owner.setFloatTitleVisible(true);
		}
	}
}
