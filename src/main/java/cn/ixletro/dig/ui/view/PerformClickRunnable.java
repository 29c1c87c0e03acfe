package cn.ixletro.dig.ui.view;

/**
 * Posts a SwitchButton's performClick, so its click runs later as if tapped.
 */
final class PerformClickRunnable implements Runnable {
    final SwitchButton button;

    PerformClickRunnable(SwitchButton button)
    {
        this.button = button;
    }

    @Override
    public void run()
    {
        button.performClick();
    }
}
