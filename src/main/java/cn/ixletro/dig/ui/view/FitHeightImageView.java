/*
 * Sizes an image view so its width follows the drawable's aspect ratio at the height the parent
 * gives it. onMeasure works out that width and keeps it in computedWidth, and onLayout then writes
 * it into the layout params and reports it to the listener. Once setWidthActual sets a positive
 * width, both steps stop and that width is kept.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 适应高度的图片视图
 */


public class FitHeightImageView extends ImageView {
	private int computedWidth;
	private int actualWidth;
	private OnPageChangedListener layoutListener;
	
	public FitHeightImageView(Context context) {
		super(context);
		initView();
	}
	
	public FitHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public FitHeightImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Nothing to do when a fixed width was set or no width has been measured yet.
		if(actualWidth>0 || computedWidth<=0){
			return;
		}
		
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = computedWidth;
		setLayoutParams(lp);
		
		if(layoutListener!=null){
			layoutListener.onPageChanged(computedWidth);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if(actualWidth>0){
			return;
		}
		
		Drawable bmp = getDrawable();
		if(bmp==null){
			return;
		}
			
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if(heightSize==0){
			return;
		}
		
		// The float cast keeps the product from being cut by int division; for example, height 300
		// and a 400x200 drawable give ceil(300*400/200) = 600.
		int widthSize = (int)Math.ceil( (float) heightSize*bmp.getIntrinsicWidth() / bmp.getIntrinsicHeight());
		if(widthSize>0){
			setMeasuredDimension(widthSize, heightSize);
			computedWidth = widthSize;
		}
	}

	public void setLayoutListener(OnPageChangedListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	/**
	 * Stores the width as fixed, so later measure and layout passes leave it alone; nothing
	 * happens while the view has no layout params.
	 */
	public void setWidthActual(int width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if(lp==null){
			return;
		}
		
		actualWidth = width;
		lp.width = width;
		setLayoutParams(lp);
		
		if(layoutListener!=null){
			layoutListener.onPageChanged(width);
		}
	}

}
