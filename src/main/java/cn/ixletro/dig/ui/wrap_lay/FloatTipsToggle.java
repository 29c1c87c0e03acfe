/*
 * Runnable that ThemeListLay posts to attach its floating tips overlay to the activity's content
 * view, or to detach it. The overlay always leaves its current parent first and is added back only
 * when showTips is true.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.ixletro.dig.util.UiHelper;

class FloatTipsToggle implements Runnable {
	final ThemeListLay outer;
    final boolean showTips;

    FloatTipsToggle(ThemeListLay outer, boolean showTips) {
        this.outer = outer;
        this.showTips = showTips;
    }

    @Override
    public void run() {
        ViewGroup contentView = (ViewGroup) UiHelper.getContentView((Activity) outer.context);
        if (contentView != null && outer.floatTipsLay != null) {
            ViewParent lp = outer.floatTipsLay.getParent();
            // Detaching first avoids adding a view that still has a parent, which Android rejects
            // with an exception.
            if (lp != null) {
                ((ViewGroup) lp).removeView(outer.floatTipsLay);
            }
            if (showTips) {
                contentView.addView(outer.floatTipsLay);
            }
        }
    }
}
