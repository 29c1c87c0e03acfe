package cn.ixletro.dig.ui.wrap_lay;

/**
 * 可选择的
 */
public interface Selectable {
	/**
	 * 获取选择状态
	 */
	public boolean isSelected();

	/**
	 * 获取索引
	 */
	public int getIndex();

	/**
	 * 清除选择
	 */
	public void clearSelection();
}
