package cn.ixletro.dig.ui.activity;

class ThemeDetailCheckRunnable
    implements Runnable
{
    final ThemeDetailCheckThread thread;

    ThemeDetailCheckRunnable(ThemeDetailCheckThread checkThread)
    {
        thread = checkThread;
    }

    @Override
    public void run()
    {
        // This is re-checked on the UI thread because state may change during the wait. A loading
        // page still shown is hidden before handling.
        if (!thread.outerCallback.activity.isErrorViewShown())
        {
            if (thread.outerCallback.activity.isLoadingViewShown())
                thread.outerCallback.activity.hideLoading();
            thread.outerCallback.activity.bindPosts(thread.outerCallback.forceRefresh, thread.callback);
        }
    }
}
