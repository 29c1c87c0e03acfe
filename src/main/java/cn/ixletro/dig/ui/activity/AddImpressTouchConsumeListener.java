/*
 * Consumes every touch on the view it is set on by returning true, so Android stops handling that
 * event at this point and does not pass it on.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class AddImpressTouchConsumeListener implements View.OnTouchListener {
    final AddImpressActivity activity;

    AddImpressTouchConsumeListener(AddImpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
