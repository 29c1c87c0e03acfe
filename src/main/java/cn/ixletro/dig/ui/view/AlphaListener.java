/*
 * Callback interface that receives a changed alpha value as a float.
 */
package cn.ixletro.dig.ui.view;

/**
 * 监听透明度改变的类
 * 
 */
public interface AlphaListener {
	
	public void onValueChanged(float aph);
	
}
