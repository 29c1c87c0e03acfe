/*
 * Callback for theme grid events: ordinary item clicks, the "all" entry, and clicks on an item's
 * check mask.
 */
package cn.ixletro.dig.ui.wrap_lay;

public abstract interface ThemeItemListener {

    public abstract void onItemClick(Object themeObj, boolean sureCheck);

    public abstract void onAllClick(boolean sureCheck);

    public abstract void onItemLongClick(Object themeObj, boolean sureCheck);
}
