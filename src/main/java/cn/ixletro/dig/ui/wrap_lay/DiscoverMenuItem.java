package cn.ixletro.dig.ui.wrap_lay;

/**
 * One cell of the discover menu: the cell's view id, its icon and its title. EMPTY fills the
 * blank cells of the last row.
 */
class DiscoverMenuItem {
	static final DiscoverMenuItem EMPTY = new DiscoverMenuItem(0, 0, 0);

	final int id;
	final int iconRes;
	final int titleRes;

	DiscoverMenuItem(int id, int iconRes, int titleRes) {
		this.id = id;
		this.iconRes = iconRes;
		this.titleRes = titleRes;
	}
}
