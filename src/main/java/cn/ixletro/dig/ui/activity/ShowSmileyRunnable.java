/*
 * Task that shows the smiley picker and scrolls the message list to its bottom. It does so only if
 * smileyShown is still true when it runs; otherwise it does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ListView;

import cn.ixletro.dig.util.UiHelper;

class ShowSmileyRunnable implements Runnable {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    ShowSmileyRunnable(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.smileyShown) {
            activity.smileyPicker.setVisibility(View.VISIBLE);

            ListView view = activity.listView.getListViewInner();
            UiHelper.scrollListToBottom(view);
        }
    }
}
