/*
 * Forwards every click to the activity's onSearchClick and ignores which view was clicked, so any
 * view given this listener starts the same search.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class AddSmallManagerNextClickListener implements android.view.View.OnClickListener {

    final cn.ixletro.dig.ui.activity.AddSmallManagerActivity activity;

    AddSmallManagerNextClickListener(cn.ixletro.dig.ui.activity.AddSmallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
