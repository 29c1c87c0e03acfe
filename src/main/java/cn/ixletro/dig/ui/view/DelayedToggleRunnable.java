/*
 * Animates a SwitchButton one step at a time: each run advances a step and reposts itself while
 * the button's animating flag stays set.
 */
package cn.ixletro.dig.ui.view;

final class DelayedToggleRunnable implements Runnable {
    final SwitchButton button;

    DelayedToggleRunnable(SwitchButton button)
    {
        this.button = button;
    }

    @Override
    public void run()
    {
        if (button.animating)
        {
            button.animateStep();
            MainThreadPoster.postDelayed(this);
        }
    }
}
