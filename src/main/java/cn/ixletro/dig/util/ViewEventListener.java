package cn.ixletro.dig.util;

import android.view.View;

/**
 * Press feedback for a touched view, installed with UiHelper.setTouchCallback.
 */
public interface ViewEventListener {

    /**
     * The view was pressed.
     */
    void onViewShown(View view);

    /**
     * The press ended: released, cancelled or the pointer left the view.
     */
    void onViewHidden(View view);
}
