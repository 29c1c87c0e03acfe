/*
 * Callback with no arguments that a popup action runs only after its request succeeds.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface ActionCallback2 {

	/**
	 * 当操作完成后调用
	 */
	void onComplete();

}
