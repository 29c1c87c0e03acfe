/*
 * Ends a barrage item's life. When its animation finishes, a RemoveViewTask is posted to the
 * BarrageView's queue, so the target child is removed later by the view's own loop rather than
 * inside the animation callback.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;
import android.view.animation.Animation;

class BarrageRemoveListener implements Animation.AnimationListener {

	final BarrageView barrage;
	final View target;

	BarrageRemoveListener(BarrageView view, View target){
		this.barrage = view;
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 动画结束之后，我们需要从barrage里把这个view移除掉
		// 这个操作应该由BarrageView的eventloop来完成，
		// 所以我们把这个动作挂载到view的消息循环上
		barrage.post(new RemoveViewTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
