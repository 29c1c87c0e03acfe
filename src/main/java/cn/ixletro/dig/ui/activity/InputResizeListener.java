/*
 * Watches size changes and scrolls the private message list's inner ListView to its bottom
 * whenever the new height is smaller than the old one.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.ListView;

import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.ui.view.OffsetListener;

class InputResizeListener implements OffsetListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    InputResizeListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(int w, int h, int oldw, int oldh) {
        DebugLog.traceFormat("w=%s, h=%s, oldw=%s, oldh=%s", w, h, oldw, oldh);

        // Only a shrink scrolls. For example, going from 800 to 500 scrolls; going from 500 to
        // 800, or staying at 500, does not.
        if (h < oldh) {
            ListView inner = activity.listView.getListViewInner();
            UiHelper.scrollListToBottom(inner);
        }
    }
}
