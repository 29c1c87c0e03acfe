/*
 * Single-method callback that receives a changed int value and an int flag.
 */
package cn.ixletro.dig.ui.view;

public interface OnValueChangedListener
{
    void onValueChanged(int value, int flag);
}
