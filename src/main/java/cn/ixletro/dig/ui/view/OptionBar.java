/*
 * Builds a top bar in code: a vertical LinearLayout holding one horizontal row with a title that
 * fills the free width and two icon buttons. Taps go through LeftClickListener and
 * RightClickListener, which read the package-visible listener at tap time, so setOnHandleListener
 * can be called before or after construction and a null listener makes taps do nothing.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class OptionBar extends LinearLayout {

	private TextView titleText;
	private TextView rightButton;
	OnOptionClickListener listener;

	public OptionBar(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Buttons wrap their content with the icon at the start, an icon gap of mp, and padding mp at
	 * the sides and mp / 2 above and below, such as 16 and 8 px when mp is 16; only needLeftMargin
	 * adds a left margin.
	 */
	private TextView createButton(int textId, int iconResID, boolean needLeftMargin) {
		int mp = getResources().getDimensionPixelSize(R.dimen.mediumPadding);

		TextView tv = new PatchedTextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (needLeftMargin) {
			lp.leftMargin = mp;
		}
		tv.setLayoutParams(lp);
		tv.setBackgroundResource(R.drawable.top_bar_button);
		tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconResID), null, null, null);
		tv.setCompoundDrawablePadding(mp);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(mp, mp / 2, mp, mp / 2);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setText(textId);
		return tv;
	}

	private void initLayout(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.mediumPadding);
		ll.setLayoutParams(lp);
		ll.setBackgroundResource(R.drawable.top_navigation_bar_background);
		int p = getResources().getDimensionPixelSize(R.dimen.largePadding);
		ll.setPadding(p, p, p, p);
		addView(ll);

		titleText = new PatchedTextView(context);
		// Width 0 with weight 1 gives the title the space the buttons leave, cut with an ellipsis
		// at the end.
		lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.mediumPadding);
		titleText.setLayoutParams(lp);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setTextColor(getResources().getColor(R.color.commontextTitleColor));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		ll.addView(titleText);

		// The left button is kept only in the view tree, so only the right one can be hidden
		// later.
		TextView leftButton = createButton(R.string.top_button_home, R.drawable.yqq_blue_icon, false);
		rightButton = createButton(R.string.top_button_postsquare, R.drawable.yqq_blue_icon, true);

		//---feedback-----
		UiHelper.setPressFeedback(leftButton, R.color.highlight);
		UiHelper.setPressFeedback(rightButton, R.color.highlight);
		
		leftButton.setOnClickListener(new LeftClickListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));

		ll.addView(leftButton);
		ll.addView(rightButton);
	}

	public void setRightButtonVisible(boolean visible) {
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnHandleListener(OnOptionClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Null shows as empty text.
	 */
	public void setTextStr(String text) {
		titleText.setText(text == null ? "" : text);
	}

}
