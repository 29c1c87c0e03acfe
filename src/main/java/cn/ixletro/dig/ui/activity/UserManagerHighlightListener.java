/*
 * Sets a view's background from UserManagerActivity's resources as view events fire: transparent
 * when the view is shown, and the camera_translucent_gray color when it is hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class UserManagerHighlightListener implements ViewEventListener {

    final UserManagerActivity activity;

    UserManagerHighlightListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View v) {
        v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onViewHidden(View v) {
        v.setBackgroundColor(activity.getResources().getColor(R.color.camera_translucent_gray));
    }

}
