package cn.ixletro.dig.ui.view;

/**
 * Called when a dragged item is dropped: from is its old index, to its new one.
 */
public interface OnRearrangeListener {
	void onRearrange(int from, int to);
}
