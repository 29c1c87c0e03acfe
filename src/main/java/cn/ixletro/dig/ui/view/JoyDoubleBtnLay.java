package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;

/**
 * Two buttons side by side: its first child is the left button and its second the right one, both
 * given in the layout. Highlighted buttons show their text in the theme colour.
 */
public class JoyDoubleBtnLay extends LinearLayout {

	public JoyDoubleBtnLay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JoyDoubleBtnLay setHighlight(boolean highlight) {
		int color = getResources().getColor(highlight ? R.color.color_theme : R.color.common_text_color);
		for (int i = 0; i < getChildCount() && i < 2; i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(color);
			}
		}
		return this;
	}

	public JoyDoubleBtnLay setClickListeners(View.OnClickListener left, View.OnClickListener right) {
		if (getChildCount() > 0) {
			getChildAt(0).setOnClickListener(left);
		}
		if (getChildCount() > 1) {
			getChildAt(1).setOnClickListener(right);
		}
		return this;
	}
}
