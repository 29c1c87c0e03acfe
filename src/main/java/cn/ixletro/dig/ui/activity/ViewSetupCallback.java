/*
 * Changes the stored text's color, not the callback's view: app_text_gray on onViewShown,
 * app_text_black on onViewHidden, both read from the activity's resources.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of the subscribe list's navigation text: gray while held, black after.
 */
class ViewSetupCallback implements ViewEventListener {
    final SubscribeListActivity activity;
    final TextView text;

    ViewSetupCallback(SubscribeListActivity activity, TextView text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onViewShown(View view) {
        text.setTextColor(activity.getResources().getColor(R.color.app_text_gray));
    }

    @Override
    public void onViewHidden(View view) {
        // Resets to black rather than to the text's earlier color.
        text.setTextColor(activity.getResources().getColor(R.color.app_text_black));
    }
}
