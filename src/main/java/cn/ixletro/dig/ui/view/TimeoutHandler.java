/*
 * Ends a refresh that runs too long: message 1, scheduled by LoadMoreListView, returns the header
 * to idle and reports code 5.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {

    private LoadMoreListView listView;

    public TimeoutHandler(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            listView.finishLoadNext();
            listView.notifyRefreshState(5);
            break;

        default:
            break;
        }
    }

}
