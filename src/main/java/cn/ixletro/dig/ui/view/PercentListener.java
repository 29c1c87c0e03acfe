/*
 * Callback interface that receives a changed percentage as an int.
 */
package cn.ixletro.dig.ui.view;

public interface PercentListener {
	public void onPercentChanged(int percent);
}
