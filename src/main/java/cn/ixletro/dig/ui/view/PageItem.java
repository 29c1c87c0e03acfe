package cn.ixletro.dig.ui.view;

import android.view.View;

/**
 * One page: its view, a title and an OnValueChangedListener.
 */
public class PageItem {
	public View view;
	public String title;
	public OnValueChangedListener listener;
}
