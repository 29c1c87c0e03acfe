/*
 * Lays out a horizontal strip with a single-line title that takes the spare width and a row of
 * page dots on the right. setTitleAndDots rebuilds the dots for a page count and selects the first
 * one; selectDot then marks one dot active by index. The dots list mirrors the children of
 * dotsLay, so the two are cleared and filled together.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class IndicatorLay extends LinearLayout {

	private TextView titleView;
	private LinearLayout dotsLay;

	private Context context;
	private List<ImageView> dots = new ArrayList<ImageView>();

	public IndicatorLay(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// 设置Padding
		int side = getResources().getDimensionPixelSize(R.dimen.topic_item_margin_l_r);
		int topOrBottom = UiHelper.dpToPx(this.context, 13);
		setPadding(side, topOrBottom, side, topOrBottom);

		titleView = new TextView(this.context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		titleView.setTextColor(0xFF999999);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		// Zero width with weight 1 lets the title take all the width the dots leave, and the title
		// is ellipsized at the end.
		addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		dotsLay = new LinearLayout(this.context);
		dotsLay.setOrientation(LinearLayout.HORIZONTAL);
		addView(dotsLay, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * An index outside 0 to count-1 leaves every dot inactive; with no dots, nothing changes.
	 */
	public void selectDot(int index) {
		for (int i = 0, count = dots.size(); i < count; i++) {
			ImageView iv = dots.get(i);
			if (i == index) {
				iv.setImageResource(R.drawable.page_dot_active);
			} else {
				iv.setImageResource(R.drawable.page_dot);
			}
		}
	}

	public void setTitleAndDots(int titleRes, int count) {

		// A resource id of zero or less keeps the current title.
		if (titleRes > 0) {
			titleView.setText(titleRes);
		}

		dotsLay.removeAllViews();
		dots.clear();
		// A single page gets no dots at all. With 3 pages, three dots are added, and the first two
		// get a 6 dp right gap.
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				if (i != count - 1) {
					params.rightMargin = UiHelper.dpToPx(context, 6);
				}
				ImageView iv = new ImageView(context);
				dotsLay.addView(iv, params);
				dots.add(iv);
			}
		}

		// Also runs when there are no dots, in which case it does nothing.
		selectDot(0);
	}
}
