// Replacement for the action bar helper: custom-view mode and background of an ActionBar.
package com.compat.actionbar;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class ActionBarHelper {

    /**
     * Shows (or hides) the bar's custom view.
     */
    public static void setCustomMode(ActionBar actionBar, boolean custom) {
        actionBar.setDisplayShowCustomEnabled(custom);
    }

    public static void setBackground(ActionBar actionBar, Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
