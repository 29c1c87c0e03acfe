/*
 * Touch background feedback for a RelativeLayout of MainTabDiscoverLay: onViewShown sets it to
 * 0xFFF8F8F8, and onViewHidden makes it transparent again.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.util.ViewEventListener;

class TouchBgListener implements ViewEventListener {
    final MainTabDiscoverLay outer;
    final RelativeLayout layout;

    TouchBgListener(MainTabDiscoverLay outer, RelativeLayout layout) {
        this.outer = outer;
        this.layout = layout;
    }

    @Override
    public void onViewShown(View view) {
        this.layout.setBackgroundColor(0xFFF8F8F8);
    }

    @Override
    public void onViewHidden(View view) {
        this.layout.setBackgroundColor(Color.TRANSPARENT);
    }
}
