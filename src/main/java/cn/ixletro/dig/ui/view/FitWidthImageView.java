/*
 * Sizes an image view so its height follows its width, taken either from the drawable's aspect
 * ratio or from a ratio set through setWidthHeightRatio. onMeasure keeps the result in
 * computedHeight, and onLayout copies it into the layout params and passes it to the listener.
 * Once setHeightActual sets a positive height, both steps stop.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 适应宽度的图片视图
 */
public class FitWidthImageView extends ImageView {
	private int computedHeight;
	private int actualHeight;
	private OnCountChangedListener layoutListener;
	/**
	 * When true, measuring uses widthHeightRatio and not the drawable, so a height is found even
	 * before an image is set.
	 */
	private boolean ratioEnabled = false;
	private double widthHeightRatio;
	
	public FitWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public FitWidthImageView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(actualHeight>0 || computedHeight<=0){
			return;
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = computedHeight;
		setLayoutParams(lp);
		if(layoutListener!=null){
			layoutListener.onCountChanged(computedHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(actualHeight>0){
			return;
		}
			
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if(widthSize<=0){
			return;
		}
		
		if(!ratioEnabled){
			Drawable dw = getDrawable();
			if(dw==null){
				return;
			}
			
			// For example, width 720 and a 400x300 drawable give ceil(720*300/400) = 540.
			int heightSize = (int)Math.ceil( (float) widthSize*dw.getIntrinsicHeight() / dw.getIntrinsicWidth());
			if(heightSize>0){
				setMeasuredDimension(widthSize, heightSize);
				computedHeight = heightSize;
			}
		} else {
			if(widthHeightRatio>0){
				// The cast truncates here, unlike the drawable branch: width 100 with ratio 1.5
				// gives 66, not 67.
				int heightSize = (int)(widthSize/widthHeightRatio);
				setMeasuredDimension(widthSize, heightSize);
				computedHeight = heightSize;
			}
		}
		
		
	}

	public void setHeightActual(int actualHeight) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if(lp==null){
			return;
		}
		this.actualHeight = actualHeight;
		lp.height= actualHeight;
		setLayoutParams(lp);
		if(layoutListener!=null){
			layoutListener.onCountChanged(actualHeight);
		}
	}

	public void setLayoutListener(OnCountChangedListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	/**
	 * A ratio of zero or less goes back to the drawable's proportions and does not change the
	 * scale type. A positive ratio also sets CENTER_CROP, so the image fills the computed box
	 * without stretching.
	 */
	public void setWidthHeightRatio(double widthRatio) {
		if(widthRatio<=0){
			ratioEnabled = false;
		}else{
			ratioEnabled = true;
			this.widthHeightRatio = widthRatio;
			setScaleType(ScaleType.CENTER_CROP);
		}
	}

}
