/*
 * Builds a search and reserve bar, stacking a row with a text field, a submit button and a reserve
 * button, then a header row with a title, a count and a more label, then a thin divider. User
 * actions become calls on one ReserveInputListener set through setOnTopClickListener. The keyboard
 * search action and the submit button both reach submitInput, which passes the field text to
 * onSearch; the reserve button calls onReserveClick, and a debounced tap on the header calls
 * onHeaderClick. The small listener classes reach back through the package-private reserveButton
 * and listener fields.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.JoyEditText;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class ReserveInputBar extends LinearLayout {

	/**
	 * Set from the constructor's context; the cast requires an Activity.
	 */
	private Activity activity;
	private JoyEditText inputEdit;
	TextView reserveButton;
	/**
	 * Null until setOnTopClickListener is called; every caller checks it, so earlier actions are
	 * ignored.
	 */
	ReserveInputListener listener;
	private TextView titleView;
	private TextView countView;
	private TextView moreView;

	public ReserveInputBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.activity = (Activity) context;
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);

		// The call order sets the vertical order: input row first, header second, divider last.
		buildInputBar();
		buildHeader();

		View lineTop = new View(context);
		LayoutParams lpTop = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 0.5f));
		lineTop.setLayoutParams(lpTop);
		lineTop.setBackgroundColor(0xffe7e7e7);
		addView(lineTop);
	}

	private void buildInputBar() {
		int padding10 = UiHelper.dpToPx(activity, 10f);
		int padding7 = UiHelper.dpToPx(activity, 7f);

		LinearLayout inputBar = new LinearLayout(activity);
		inputBar.setOrientation(HORIZONTAL);
		// A fixed 54dp height with 10dp padding on each side leaves 34dp of height for the field
		// container and the reserve button.
		inputBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(activity, 54f)));
		inputBar.setPadding(padding10, padding10, padding10, padding10);
		addView(inputBar);

		LinearLayout darkContainer = new LinearLayout(activity);
		darkContainer.setOrientation(HORIZONTAL);
		// Zero width with weight 1 lets the field container take all the width left after the
		// 73.5dp reserve button and its 10dp left margin.
		LayoutParams cllp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		darkContainer.setLayoutParams(cllp);
		darkContainer.setBackgroundResource(R.drawable.partner_search);
		inputBar.addView(darkContainer);

		inputEdit = new JoyEditText(activity);
		// Takes the width left beside the edit icon and the submit button inside darkContainer.
		inputEdit.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		inputEdit.setPadding(padding7, 0, padding7, 0);
		// A transparent background lets the container's drawable show behind the text.
		inputEdit.setBackgroundColor(0x00000000);
		inputEdit.setGravity(Gravity.CENTER_VERTICAL);
		inputEdit.setHintTextColor(0xff555555);
		inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		inputEdit.setTextColor(0xff333333);
		// EditorActionListener checks for this search action before it submits.
		inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		inputEdit.setSingleLine(true);
		inputEdit.setEllipsize(TextUtils.TruncateAt.END);
		inputEdit.setHint(R.string.search_reserve_tip);
		inputEdit.setOnEditorActionListener(new EditorActionListener(this));
		darkContainer.addView(inputEdit);

		ImageView inputIcon = new ImageView(activity);
		LayoutParams icLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Inside the 34dp row, 8dp margins above and below leave 18dp, and FIT_XY stretches the
		// icon to that height.
		icLp.topMargin = icLp.bottomMargin = UiHelper.dpToPx(activity, 8f);
		inputIcon.setLayoutParams(icLp);
		inputIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		inputIcon.setImageResource(R.drawable.edit_nor);
		darkContainer.addView(inputIcon);

		FrameLayout rightBtnContainer = new FrameLayout(activity);
		rightBtnContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		rightBtnContainer.setPadding(padding7, 0, padding7, 0);
		darkContainer.addView(rightBtnContainer);

		ImageView imageView = new ImageView(activity);
		FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewLp.gravity = Gravity.CENTER;
		imageView.setLayoutParams(imageViewLp);
		imageView.setImageResource(R.drawable.icon_smile_nor);
		rightBtnContainer.addView(imageView);
		// Both handlers sit on the padded container rather than the image, so the whole padded
		// area gives touch feedback and submits.
		UiHelper.setTouchCallback(rightBtnContainer, new CoverToggleListener(this, imageView));
		rightBtnContainer.setOnClickListener(new InputSubmitClickListener(this));

		reserveButton = new PatchedTextView(activity);
		LayoutParams reserveLp = new LayoutParams(UiHelper.dpToPx(activity, 73.5f), LayoutParams.MATCH_PARENT);
		reserveLp.leftMargin = padding10;
		reserveButton.setLayoutParams(reserveLp);
		reserveButton.setGravity(Gravity.CENTER);
		reserveButton.setSingleLine(true);
		reserveButton.setEllipsize(TextUtils.TruncateAt.END);
		reserveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		reserveButton.setTextColor(0xffffffff);
		reserveButton.setText(R.string.reserve);
		reserveButton.setBackgroundResource(R.drawable.reserve_blue);
		inputBar.addView(reserveButton);

		// Touch feedback swaps the button's background, while a click is forwarded to
		// onReserveClick.
		UiHelper.setTouchCallback(reserveButton, new ReserveBtnTouchListener(this));
		reserveButton.setOnClickListener(new ReserveClickListener(this));
	}

	private void buildHeader() {
		LinearLayout topContainer = new LinearLayout(activity);
		topContainer.setOrientation(HORIZONTAL);
		topContainer.setBackgroundColor(getResources().getColor(R.color.order_top_bg));
		topContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(activity, 31.5f)));
		addView(topContainer);

		int padding10 = UiHelper.dpToPx(activity, 10f);
		LinearLayout topInnerContainer = new LinearLayout(activity);
		topInnerContainer.setOrientation(HORIZONTAL);
		// Weight 1 gives the title and count all the width not used by the more label on the
		// right.
		topInnerContainer.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		topInnerContainer.setGravity(Gravity.CENTER_VERTICAL);
		topInnerContainer.setPadding(padding10, 0, padding10, 0);
		topContainer.addView(topInnerContainer);

		titleView = new PatchedTextView(activity);
		titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_group, 0, 0, 0);
		titleView.setCompoundDrawablePadding(UiHelper.dpToPx(activity, 6f));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		titleView.setTextColor(0xff777777);
		topInnerContainer.addView(titleView);

		countView = new PatchedTextView(activity);
		countView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		int padding4 = UiHelper.dpToPx(activity, 4f);
		countView.setPadding(padding4, 0, padding4, 0);
		countView.setSingleLine(true);
		countView.setEllipsize(TextUtils.TruncateAt.END);
		countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		countView.setTextColor(0xffaaaaaa);
		topInnerContainer.addView(countView);

		moreView = new PatchedTextView(activity);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		moreView.setPadding(padding10, 0, padding10, 0);
		moreView.setGravity(Gravity.CENTER_VERTICAL);
		moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_group_right, 0);
		moreView.setCompoundDrawablePadding(UiHelper.dpToPx(activity, 6f));
		moreView.setSingleLine(true);
		moreView.setEllipsize(TextUtils.TruncateAt.END);
		moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		moreView.setTextColor(0xff777777);
		moreView.setText(R.string.more);
		topContainer.addView(moreView);

		// Must run after titleView, countView and moreView exist; a count of 0 hides countView and
		// shows the title and the more label.
		setReserveCount(0);

		// The whole header row, more label included, is one debounced click target.
		UiHelper.setDebouncedClickListener(topContainer, new SearchClickListener(this));
	}

	/**
	 * Package-private so EditorActionListener and InputSubmitClickListener can call it; the text
	 * is sent as it is, even when empty.
	 */
	final void submitInput() {
		if (listener != null) {
			listener.onSearch(getEditTxt());
		}
	}

	public void clearInput() {
		if (inputEdit != null) {
			inputEdit.setText("");
		}
	}

	/**
	 * Example: a count of 3 formats reserve_count with 3 and shows it, while 0 or a negative count
	 * hides it. The title and more label are reset in both cases, which undoes showNoReserve.
	 */
	public void setReserveCount(int count) {
		titleView.setText(R.string.reserve_title);
		if (count <= 0) {
			countView.setVisibility(View.GONE);
		} else {
			countView.setText(activity.getString(R.string.reserve_count, count));
			countView.setVisibility(View.VISIBLE);
		}
		moreView.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps this state until setReserveCount is called again.
	 */
	public void showNoReserve() {
		titleView.setText(R.string.no_reserve);
		countView.setVisibility(View.GONE);
		moreView.setVisibility(View.GONE);
	}

	/**
	 * inputEdit is created while the constructor runs, so this works right after construction.
	 */
	public String getEditTxt() {
		return inputEdit.getText().toString();
	}

	public void setMyReserveBtnVisible(boolean visible){
		// GONE also frees the button's width, so the field container grows to fill the row.
		reserveButton.setVisibility(visible ?View.VISIBLE : View.GONE);
	}

	/**
	 * Replaces any previous listener; passing null stops all forwarded actions.
	 */
	public void setOnTopClickListener(ReserveInputListener listener) {
		this.listener = listener;
	}

}
