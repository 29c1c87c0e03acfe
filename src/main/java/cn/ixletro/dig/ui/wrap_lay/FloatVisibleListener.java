/*
 * Receives the floating title's visibility each time ThemeTabLay sets it, whether or not it
 * changed.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface FloatVisibleListener {
	void onFloatVisibleChanged(boolean visible);
}
