package cn.ixletro.dig.ui.wrap_lay;

/**
 * Callback pair reporting that an index was selected or reset.
 */
public interface IndexSelectListener {
	public void onIndexSelected(int index);

	public void onIndexReset(int index);
}
