/*
 * Declares a single callback, onToggle, receiving one boolean result.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface ToggleListener {
	void onToggle(boolean result);
}
