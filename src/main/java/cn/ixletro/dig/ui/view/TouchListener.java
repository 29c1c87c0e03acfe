/*
 * Callback interface that receives a MotionEvent from a touch.
 */
package cn.ixletro.dig.ui.view;

import android.view.MotionEvent;

public interface TouchListener {
	public void onTouch(MotionEvent ev);
}
