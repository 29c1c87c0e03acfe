/*
 * Single-method callback that receives an int index.
 */
package cn.ixletro.dig.ui.view;

public interface OnPageChangedListener {

	void onPageChanged(int index);

}
