package cn.ixletro.dig.ui.activity;

class ThemeDetailCheckRunnable
    implements Runnable
{
    final ThemeDetailCheckThread thread;

    ThemeDetailCheckRunnable(ThemeDetailCheckThread paramThemeDetailCheckThread)
    {
        thread = paramThemeDetailCheckThread;
    }

    @Override
    public void run()
    {
        // This is re-checked on the UI thread because state may change during the wait. A pending
        // posts-loading flag is cleared before handling.
        if (!thread.outerCallback.activity.isDataReady())
        {
            if (thread.outerCallback.activity.isPostsLoading())
                thread.outerCallback.activity.setPostsLoading(false);
            SocialThemeDetailActivity.access$4200(thread.outerCallback.activity, thread.outerCallback.forceRefresh, thread.callback);
        }
    }
}
