/*
 * Builds a horizontal row that shows a two-digit number as two dark boxes with white digits,
 * followed by an optional colon. The constructor adds the tens box, then the ones box, then the
 * colon. setValue rewrites both digit texts, and setColonVisible shows or removes the colon.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.util.UiHelper;

/**
 * 一个两位数的数字控件
 */
class DoubleDigitView extends LinearLayout {
	private TextView tensView;
	private TextView onesView;
	private TextView colonView;

	public DoubleDigitView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);

		createDigitView(context, true);
		createDigitView(context, false);
		// Both digit boxes must already exist here, because setValue writes into them; the colon
		// is added after this call, so it sits to the right of the ones digit.
		setValue(0);

		colonView = new TextView(context);
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(UiHelper.dpToPx(context, 12F),
                LinearLayout.LayoutParams.WRAP_CONTENT);
		colonView.setLayoutParams(lps);
		colonView.setGravity(Gravity.CENTER);
		colonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		colonView.setTextColor(0xff333333);
		colonView.setText(":");
		addView(colonView);

	}

	/**
	 * Creates one boxed digit; left picks the tens slot and gives it a 2dp right margin as the gap
	 * before the ones box.
	 */
	private void createDigitView(Context context, boolean left) {
		LinearLayout.LayoutParams lps;

		lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (left) {
			lps.rightMargin = UiHelper.dpToPx(context, 2F);
		}

        final int padding = UiHelper.dpToPx(context, 3.5F);

        TextView tv = new TextView(context);
        tv.setBackgroundColor(0xff333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv.setTextColor(0xffffffff);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, 0, padding, 0);
        tv.setLayoutParams(lps);
        addView(tv);

        if (left) {
            tensView = tv;
        } else {
            onesView = tv;
        }
	}

	/**
	 * Splits value into a tens part and a ones part; zero or negative input shows 0 and 0.
	 * Example: 47 gives 4 and 7, while 123 gives a tens part of 12, which is replaced by 0, and a
	 * ones part of 3, so the row shows 0 and 3.
	 */
	public void setValue(int value) {
		int num0 = 0;
		int num1 = 0;
		if (value > 0) {
			num0 = value / 10;
			num1 = value % 10;
			if (num0 >= 10) {
				num0 = 0;
			}
			if (num1 >= 10) {
				num1 = 0;
			}
		}

		tensView.setText(String.valueOf(num0));
		onesView.setText(String.valueOf(num1));
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden colon also gives up its fixed 12dp width in the row.
	 */
	public void setColonVisible(boolean flag) {
		if (flag) {
			colonView.setVisibility(VISIBLE);
		} else {
			colonView.setVisibility(GONE);
		}
	}
}
