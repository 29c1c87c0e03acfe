/*
 * Describes a tab by its label and optional link url, with a visible flag that starts true. Three
 * shared built-in tabs for default, hot and new get their labels from app string resources when
 * the class loads, and each equals only itself.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.R;

class TabData {
    /**
     * These static fields read string resources while the class initializes, so the application
     * instance must exist before TabData is first used.
     */
    public static TabData   DEFAULT_TAB = new TabData(JoyApp.getInstance().getString(R.string.theme_tab_default), null);
    public static TabData   HOT_TAB     = new TabData(JoyApp.getInstance().getString(R.string.theme_tab_hot), null);
    public static TabData   NEW_TAB     = new TabData(JoyApp.getInstance().getString(R.string.theme_tab_new), null);
    public String            tabStr;
    public String            linkUrl;
    public boolean           visible     = true;

    public TabData(String tabStr, String linkUrl) {
        this.tabStr = tabStr;
        this.linkUrl = linkUrl;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof TabData) {
            TabData that = (TabData) object;
            // Built-in tabs compare by identity, so even a new tab with the same label and a null
            // link is not equal to DEFAULT_TAB.
            if (this == DEFAULT_TAB) {
                return that == DEFAULT_TAB;
            } else if (this == HOT_TAB) {
                return that == HOT_TAB;
            } else if (this == NEW_TAB) {
                return that == NEW_TAB;
            } else {
                // Other tabs match themselves, or a tab whose label and link are both non-null and
                // equal. A tab with a null label or link equals only itself.
                return this == that || (tabStr != null && tabStr.equals(that.tabStr) && linkUrl != null
                        && linkUrl.equals(that.linkUrl));
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "TabData [tabStr=" + tabStr + ", linkUrl=" + linkUrl + "]";
    }

}
