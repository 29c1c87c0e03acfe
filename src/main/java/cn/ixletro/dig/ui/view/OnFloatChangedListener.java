/*
 * Single-method callback that receives a changed float value.
 */
package cn.ixletro.dig.ui.view;

public interface OnFloatChangedListener
{
    void onFloatChanged(float value);
}
