/*
 * Keeps an arrow image in step with another view's visibility through the ViewEventListener
 * callbacks. A shown event switches the image to the up button and a hidden event switches it to
 * the down button; nothing else changes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class AddSmallManagerToggleListener implements ViewEventListener {

    final ImageView imageView;
    final cn.ixletro.dig.ui.activity.AddSmallManagerActivity activity;

    AddSmallManagerToggleListener(cn.ixletro.dig.ui.activity.AddSmallManagerActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onViewShown(View v) {
        imageView.setImageResource(R.drawable.btn_up);
    }

    @Override
    public void onViewHidden(View v) {
        imageView.setImageResource(R.drawable.btn_down);
    }
}
