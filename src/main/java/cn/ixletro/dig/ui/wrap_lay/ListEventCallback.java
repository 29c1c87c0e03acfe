package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Maps list head states to ThemeTypeTabLay actions: state 1 reloads with refresh, state 2 loads
 * without refresh.
 */
class ListEventCallback implements OnRefreshListener {

	ListEventCallback(ThemeTypeTabLay tab) {
		owner = tab;
	}

	@Override
	public void onHeadStateChanged(int state) {
		switch (state) {
			case 5:
				// Fewer than 10 rows shown counts as no more data.
				owner.listView.updateEmptyState(false,
						owner.listView.getCount() < 10);
			case 3:
			case 4:
			default:
				break;

			case 1:
				owner.loadThemes(true);
				break;

			case 2:
				owner.loadThemes(false);
				break;
		}
	}

	final ThemeTypeTabLay owner;
}
