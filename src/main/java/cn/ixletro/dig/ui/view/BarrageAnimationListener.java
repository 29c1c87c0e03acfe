/*
 * Shifts a barrage view down by a fixed offset once its move animation ends, so the view stays in
 * the new spot. It updates both the layout margin and the tracked item record that the owning
 * BarrageView keeps for the same view.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class BarrageAnimationListener implements Animation.AnimationListener
{
	final BarrageView barrage;
	final View target;
	final int offset;
	
	BarrageAnimationListener(BarrageView barrage, View target, int offset)
	{
		this.barrage = barrage;
		this.target = target;
		this.offset = offset;
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Clearing the animation first stops the view being drawn with the animation's transform
		// on top of its new margin.
		target.clearAnimation();
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
		lp.topMargin += offset;
		target.requestLayout();
		
		BarrageItemTag item = barrage.getItemInfo(target);
		// A null result means the view has no record, so only the layout moves.
		if(item != null) {
			item.topMargin += offset;
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}
}
