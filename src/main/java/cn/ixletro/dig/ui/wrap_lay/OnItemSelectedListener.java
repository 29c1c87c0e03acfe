package cn.ixletro.dig.ui.wrap_lay;

/**
 * Told when an item of the category switch row is selected.
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
