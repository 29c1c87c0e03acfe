/*
 * Forwards messages whose what is 1 to BarrageView.tick on the handler's thread and ignores all
 * others. The view is held weakly, so once it has been collected, pending messages do nothing.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 屏幕弹幕用的消息处理器
 */
class BarrageHandler extends Handler {

    private final WeakReference<BarrageView> viewRef;

    public BarrageHandler(BarrageView view) {
        viewRef = new WeakReference<BarrageView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        BarrageView view = viewRef.get();
        switch (msg.what) {
            case 1:
                if (view != null) {
                    view.tick();
                }
                break;
        }
    }
}
