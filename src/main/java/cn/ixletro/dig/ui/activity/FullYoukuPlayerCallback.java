/*
 * Task callback given to FullYoukuPlayerActivity; it keeps a reference to that activity, but none
 * of the start, stop or cancel hooks read it.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.TaskCallback;

/**
 * full screen player callback, does nothing
 */
class FullYoukuPlayerCallback implements TaskCallback {
    final FullYoukuPlayerActivity activity;

    FullYoukuPlayerCallback(FullYoukuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCancel() {
    }
}
