/*
 * Finishes the owning AddImpressActivity on any touch event, returning false so the event stays
 * unconsumed and other handlers still receive it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class AddImpressDismissListener implements View.OnTouchListener {
    final AddImpressActivity activity;

    AddImpressDismissListener(AddImpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.finish();
        return false;
    }

}
