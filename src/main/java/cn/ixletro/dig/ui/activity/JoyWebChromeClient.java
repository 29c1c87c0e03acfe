/*
 * Updates the web screen as a page loads: the content view is hidden while page is true and shown
 * otherwise. The first title received fills the screen's title once.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.WebLoadListener;
import cn.ixletro.dig.util.DebugLog;

class JoyWebChromeClient implements WebLoadListener {

    final cn.ixletro.dig.ui.activity.JoyWebActivity activity;

    JoyWebChromeClient(cn.ixletro.dig.ui.activity.JoyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int process, boolean page) {
        if (activity.contentView != null) {
            activity.contentView.setVisibility(page ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onTitleReceived(String title) {
        // Sets the title only while none is set yet; an empty received title falls back to the app
        // name.
        if (TextUtils.isEmpty(activity.title)) {
            activity.title = TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title;
            DebugLog.traceFormat("title = %s", title);
            activity.updateTitle();
        }
    }
}
