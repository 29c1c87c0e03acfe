/*
 * Background thread that blocks on the activity's waitForSignal until the theme request signals,
 * then posts a ThemeDetailCheckRunnable that binds the held post result on the UI thread.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeDetailCheckThread extends Thread
{
    final DataSuccess callback;
    final ThemeDetailLoadCallback outerCallback;

    ThemeDetailCheckThread(ThemeDetailLoadCallback loadCallback, DataSuccess success)
    {
        outerCallback = loadCallback;
        callback = success;
    }

    @Override
    public void run()
    {
        // Blocks this thread rather than the UI thread; ThemeDetailInfoListener calls notifySignal
        // on both success and failure.
        outerCallback.activity.waitForSignal();
        outerCallback.activity.runOnUiThread(new ThemeDetailCheckRunnable(this));
    }
}
