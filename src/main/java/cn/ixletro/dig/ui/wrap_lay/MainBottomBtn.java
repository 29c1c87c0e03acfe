package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * Builds a bottom-tab button as an icon above a single-line, ellipsized 10sp label, and switches
 * the icon and the label colour between a normal and a selected look. Attributes are read first so
 * that init builds the children from them, with the field defaults used when none are given.
 */
public class MainBottomBtn extends LinearLayout {
	private ImageView iconView;
	private TextView labelView;

	private int normalIconRes = R.drawable.draw_discover_normal;
	private int selectedIconRes = R.drawable.draw_discover_selected;
	private int textRes = R.string.discover;

	private boolean selected = false;

	public MainBottomBtn(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public MainBottomBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public MainBottomBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, UiHelper.dpToPx(context, 6.5f), 0, UiHelper.dpToPx(context, 5.5f));
		setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconView = new ImageView(context);
		addView(iconView, params);

		labelView = new TextView(context);
		labelView.setSingleLine(true);
		labelView.setPadding(0, UiHelper.dpToPx(context, 1.5f), 0, 0);
		labelView.setEllipsize(TextUtils.TruncateAt.END);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		labelView.setText(textRes);
		addView(labelView, params);
		updateSelected(selected);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainBottomBtn);
			// Styleable values are read by raw index 0 to 3 (normal icon, selected icon, text,
			// selected), so these indices must follow the attribute order in
			// R.styleable.MainBottomBtn; each falls back to the field's current value.
			normalIconRes = a.getResourceId(0, normalIconRes);
			selectedIconRes = a.getResourceId(1, selectedIconRes);
			textRes = a.getResourceId(2, textRes);
			selected = a.getBoolean(3, selected);
			a.recycle();
		}
		// init must run after the attributes are read, because it sets the label from textRes and
		// calls updateSelected with selected.
		init(context);
	}

	/**
	 * Only stores the flag and swaps the icon resource and label colour; the View's own selected
	 * state is not changed.
	 */
	public void updateSelected(boolean selected) {
		this.selected = selected;
		if (selected) {
			iconView.setImageResource(selectedIconRes);
			labelView.setTextColor(getResources().getColor(R.color.main_bottom_selected));
		} else {
			iconView.setImageResource(normalIconRes);
			labelView.setTextColor(getResources().getColor(R.color.main_bottom_normal));
		}
	}
}
