/*
 * When the hide animation ends, sets the attention layout's tip view to GONE. It reaches that view
 * through the runnable, its count callback and that callback's layout.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
  final HideBannerRunnable owner;

  HideAnimationListener(HideBannerRunnable runnable) {
    this.owner = runnable;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.owner.owner.owner.tipView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
