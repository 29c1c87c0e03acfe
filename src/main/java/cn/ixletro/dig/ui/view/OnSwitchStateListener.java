/*
 * Callback with three hooks: at begin, on each tick, at end.
 */
package cn.ixletro.dig.ui.view;

public interface OnSwitchStateListener
{
	void onBegin();
	
	void onTick();
	
	void onEnd();
}
