/*
 * Run after a delay, plays the layout's hide animation on the tip view. The end listener is
 * attached first, so the view is gone once the animation finishes.
 */
package cn.ixletro.dig.ui.wrap_lay;

/**
 * 隐藏刚刚添加的动画
 */
class HideBannerRunnable implements Runnable {
  final UpdateCountCallback owner;

  HideBannerRunnable(UpdateCountCallback callback) {
    this.owner = callback;
  }

  @Override
  public void run() {
    this.owner.owner.hideAnim.setAnimationListener(new HideAnimationListener(this));
    this.owner.owner.tipView.startAnimation(this.owner.owner.hideAnim);
  }
}
