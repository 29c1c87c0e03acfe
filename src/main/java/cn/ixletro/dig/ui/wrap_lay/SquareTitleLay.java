/*
 * Builds a clickable title bar of fixed height that holds one single-line title with a leading
 * icon, taking its text and colors from resources. setIsFloat switches the bar between a flat
 * color and a shadow background. It can be called any time after construction, because init
 * creates the bar first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class SquareTitleLay extends LinearLayout {
	
	private  LinearLayout bar;
	
	private Context context;
	
	public SquareTitleLay(Context context) {
		super(context);
		init(context);
	}

	public SquareTitleLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setClickable(true);
		
		bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(getResources().getColor(R.color.bg_single_line));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// -1 is MATCH_PARENT, so the bar spans the full width at the divWithIcon height.
		addView(bar, new LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.divWithIcon)));
		
		//标题
		TextView title = new PatchedTextView(context);
		// Zero width with weight 1 gives the title all of the bar's remaining width, and long text
		// is cut with an ellipsis at the end.
		title.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.square_title_icon, 0, 0, 0);
		title.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.icon_title_gap));
		int leftPadding = getResources().getDimensionPixelSize(R.dimen.layout_simple_margin);
		title.setPadding(leftPadding, 0, leftPadding, 0);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setTextColor(getResources().getColor(R.color.text_assist));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setText(R.string.goods_square_title);
		bar.addView(title);
	}
	
	public void setIsFloat(boolean isFloat) {
		if(isFloat) {
			bar.setBackgroundResource(R.drawable.detail_single_line_with_shadow);
			int strokeW = UiHelper.dpToPx(context, 1.5f);
			// The bottom padding is half the 1.5dp stroke in whole pixels, rounded down by integer
			// division. For example, if dpToPx returns 3, the padding is 1.
			bar.setPadding(0, 0, 0, strokeW / 2);
		} else {
			bar.setBackgroundColor(getResources().getColor(R.color.bg_single_line));
			// Resets the padding, so switching back from the floating style leaves no extra bottom
			// gap.
			bar.setPadding(0, 0, 0, 0);
		}
	}

}
