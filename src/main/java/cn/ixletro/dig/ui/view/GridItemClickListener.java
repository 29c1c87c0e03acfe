package cn.ixletro.dig.ui.view;

/**
 * Receives the tapped item's index and the touch point relative to the item's top-left corner.
 */
public interface GridItemClickListener {
	void onClick(int index, int x, int y);
}
