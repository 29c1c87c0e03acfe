/*
 * Click handler that calls the add-manager activity's loadMembers with true on every click.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class AddSmallManagerClickListener2 implements View.OnClickListener {
    final AddSmallManagerActivity activity;

    AddSmallManagerClickListener2(AddSmallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMembers(true);
    }
}
