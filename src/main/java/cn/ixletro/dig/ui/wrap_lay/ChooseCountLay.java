/*
 * A stepper with minus and plus buttons around a number, holding a count kept between 1 and
 * maxCount. setCount and the step buttons' listener both go through applyCount, which updates the
 * text and notifies the IndexSelectListener when the value changes.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class ChooseCountLay extends LinearLayout{

	/**
	 * Is 0 until the first applyCount, and then lies between 1 and the maxCount in force at that
	 * call.
	 */
	int count;
	private Context context;
	private TextView countText;
	private int maxCount=100;
	private IndexSelectListener countListener;

	public ChooseCountLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public ChooseCountLay(Context context) {
		super(context);
		initView(context);
	}
	
	private View createStepButton(boolean forPlus){
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(UiHelper.dpToPx(context, 35), LayoutParams.WRAP_CONTENT));
		
		ImageView v = new ImageView(context);
		int res = forPlus? R.drawable.index_icon_attention_plus : R.drawable.index_icon_attention_reduce;
		v.setImageResource(res);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The plus icon hugs the left of its 35dp cell and the minus icon the right, so both icons
		// sit next to the number.
		params.addRule(forPlus ? RelativeLayout.ALIGN_PARENT_LEFT:RelativeLayout.ALIGN_PARENT_RIGHT);
		v.setLayoutParams(params);
		layout.addView(v);
		
		UiHelper.clearClickListener(layout);
		layout.setOnClickListener(new ChooseCountClickListener(this, forPlus));
		return layout;
	}
	
	private TextView createCountText(){
		TextView text = new TextView(context);
		text.setInputType(InputType.TYPE_CLASS_NUMBER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		text.setTextColor(0xFF222222);
		text.setGravity(Gravity.CENTER);
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiHelper.dpToPx(context, 44), LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(params);
	return text;
	}
	
	/**
	 * With needCheckMax set, a value above maxCount is rejected: the listener gets
	 * onIndexReset(maxCount) and neither count nor the text changes. Otherwise the value is
	 * clamped; e.g. with maxCount 100, 0 becomes 1 and 150 becomes 100.
	 */
	final void applyCount(int value, boolean needCheckMax){
		if(needCheckMax && value>maxCount){
			if(countListener != null){
				countListener.onIndexReset(maxCount);
			}
			return;
		}
		// Compares the clamped value with the previous count.
		int previous = count;
		if (value < 1) {
			count = 1;
		} else if(value > maxCount){
			count = maxCount;
		} else {
			count = value;
		}
		countText.setText(String.valueOf(count));
		// Fires only on a real change. For example, setting 1 when count is already 1 rewrites the
		// text but calls no listener.
		if(count != previous && countListener != null){
			countListener.onIndexSelected(count);
		}
	}
	
	private void initView(Context c){
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.context = c;
		addView(createStepButton(false));
		countText = createCountText();
		addView(countText);
		addView(createStepButton(true));
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int value) {
		applyCount(value, false);
	}

	/**
	 * Does not re-clamp the current count; the new limit applies from the next applyCount.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setOnCountChangedListener(IndexSelectListener listener) {
		countListener = listener;
	}

}
