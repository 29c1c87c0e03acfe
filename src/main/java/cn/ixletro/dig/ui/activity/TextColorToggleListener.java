/*
 * Recolors one TextView as a watched view is shown or hidden: blue4 when shown and brown12 when
 * hidden. The colors are read from the share-edit activity's resources. The contentView passed to
 * each callback is never touched, and only the TextView fixed at construction changes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Listener that switches the text color of a TextView.
 */
class TextColorToggleListener implements ViewEventListener {
    final ShareEditActivity activity;
    final TextView textView;
    
    TextColorToggleListener(ShareEditActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
    
    @Override
    public void onViewShown(View contentView) {
        textView.setTextColor(activity.getResources().getColor(R.color.blue4));
    }
    
    @Override
    public void onViewHidden(View contentView) {
        textView.setTextColor(activity.getResources().getColor(R.color.brown12));
    }
}
