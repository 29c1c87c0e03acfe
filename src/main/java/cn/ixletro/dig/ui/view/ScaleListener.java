/*
 * Callback interface receiving changed horizontal and vertical scale values separately.
 */
package cn.ixletro.dig.ui.view;

public interface ScaleListener {
	public void onScaleY(float scaleY);
	public void onScaleX(float scaleX);
}
