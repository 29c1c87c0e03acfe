/*
 * Forwards each click to the wrapped listener given at construction. When that listener is null,
 * the click does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeManageDelegateClickListener implements View.OnClickListener {
    final ThemeManageActivity activity;
    final View.OnClickListener delegate;

    ThemeManageDelegateClickListener(ThemeManageActivity activity, View.OnClickListener delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
