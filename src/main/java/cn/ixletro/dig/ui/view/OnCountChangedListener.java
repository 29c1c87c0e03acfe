/*
 * Single-method callback that receives an int count.
 */
package cn.ixletro.dig.ui.view;

public interface OnCountChangedListener {

    public void onCountChanged(int count);

}
