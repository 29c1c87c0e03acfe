/*
 * Gives RatingActivity's themeIcon touch feedback by swapping its background: the orange ripple
 * drawable when the watched view is shown, the grey one when it is hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class TouchBackgroundListener implements ViewEventListener {

    final RatingActivity owner;

    TouchBackgroundListener(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(View touchView) {
        owner.themeIcon.setBackgroundResource(R.drawable.bg_ripper_orange);
    }

    @Override
    public void onViewHidden(View touchView) {
        owner.themeIcon.setBackgroundResource(R.drawable.bg_ripper_grey);
    }
}
