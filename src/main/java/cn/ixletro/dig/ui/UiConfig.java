package cn.ixletro.dig.ui;

/**
 * Switches the older screens read. Screens have no action bar, so they show no options menu.
 */
public class UiConfig {

    public static boolean hasActionBar() {
        return BaseActivityDelegate.useActionBar();
    }

    public static boolean isOptionsMenuEnabled() {
        return hasActionBar();
    }
}
