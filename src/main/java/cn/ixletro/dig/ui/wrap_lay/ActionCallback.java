/*
 * Declares a single callback, onDone, which takes no arguments and returns nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface ActionCallback {
	void onDone();
}
