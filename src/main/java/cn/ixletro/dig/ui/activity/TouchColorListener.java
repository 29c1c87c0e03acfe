/*
 * Colours RatingActivity's submitButton background tc_pink when the watched view is shown and
 * transparent when it is hidden, so the button reflects that view's state.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class TouchColorListener implements ViewEventListener {

    final RatingActivity owner;

    TouchColorListener(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(View touchView) {
        owner.submitButton.setBackgroundColor(owner.getResources().getColor(R.color.tc_pink));
    }

    @Override
    public void onViewHidden(View touchView) {
        owner.submitButton.setBackgroundColor(Color.TRANSPARENT);
    }
}
