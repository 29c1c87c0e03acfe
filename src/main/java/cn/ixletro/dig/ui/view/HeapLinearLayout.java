/*
 * Provides a vertical LinearLayout carrying styling values for stacked entries. Those values are a
 * 3 dp padding, a background drawable and a divider drawable, each replaceable through its setter,
 * plus a data-bind listener and a count. Both constructors run initView, so orientation and
 * defaults are set however the view is created.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class HeapLinearLayout extends LinearLayout {

	private DataBindListener dataBindListener;

	private Context context;
	/**
	 * Heap的内边距
	 */
	private int heapPadding;
	/**
	 * Heap的背景
	 */
	private int heapBacRes;
	/**
	 * Heap分割线
	 */
	private int dividerRes;
	
	private int count;

	public HeapLinearLayout(Context context) {
		super(context);
		initView(context);
	}

	public HeapLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		// 3 dp is converted to pixels with this context's display density.
		heapPadding = UiHelper.dpToPx(context, 3);
		heapBacRes = R.drawable.heap_background;
		dividerRes = R.drawable.heap_divider;
	}

	public int getCount() {
		return count;
	}

	public void setDataBindListener(DataBindListener dataBindListener) {
		this.dataBindListener = dataBindListener;
	}

	public void setDividerRes(int dividerRes) {
		this.dividerRes = dividerRes;
	}

	public void setHeapBacRes(int heapBacRes) {
		this.heapBacRes = heapBacRes;
	}

	public void setHeapPadding(int heapPadding) {
		this.heapPadding = heapPadding;
	}

}
