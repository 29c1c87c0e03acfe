package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;

/**
 * Two buttons side by side: its first child is the left button and its second the right one, both
 * TextViews given in the layout. Highlighted buttons show their text in the theme colour.
 */
public class JoyDoubleBtnLay extends LinearLayout {

	public JoyDoubleBtnLay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JoyDoubleBtnLay setHighlight(boolean highlight) {
		int color = getResources().getColor(highlight ? R.color.color_theme : R.color.common_text_color);
		((TextView) getChildAt(0)).setTextColor(color);
		((TextView) getChildAt(1)).setTextColor(color);
		return this;
	}

	public JoyDoubleBtnLay setClickListeners(View.OnClickListener left, View.OnClickListener right) {
		getChildAt(0).setOnClickListener(left);
		getChildAt(1).setOnClickListener(right);
		return this;
	}
}
