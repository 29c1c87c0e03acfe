package cn.ixletro.dig.ui.view;

/**
 * Holds a target checked state so setChecked can be posted and applied to a SwitchButton later.
 */
class SetCheckedRunnable implements Runnable {
    final SwitchButton button;
    final boolean checked;

    SetCheckedRunnable(SwitchButton button, boolean checked)
    {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run()
    {
        button.setChecked(checked);
    }
}
