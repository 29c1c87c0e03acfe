/*
 * Gives a SettingActivity text view touch feedback: it turns transparent when the watched view is
 * shown and takes the window_bg_grey colour from the activity's resources when it is hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class LogoutTouchCallback implements ViewEventListener {

    final SettingActivity owner;

    final TextView textView;

    LogoutTouchCallback(SettingActivity owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;

    }

    @Override
    public void onViewShown(View touchView) {
        textView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewHidden(View touchView) {
        textView.setBackgroundColor(owner.getResources().getColor(R.color.window_bg_grey));
    }
}
