/*
 * Forwards each click on the view it is attached to into AddSmallManagerActivity.onSearchClick,
 * with no checks of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class AddSmallManagerClickListener implements View.OnClickListener {
    final AddSmallManagerActivity activity;

    AddSmallManagerClickListener(AddSmallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
