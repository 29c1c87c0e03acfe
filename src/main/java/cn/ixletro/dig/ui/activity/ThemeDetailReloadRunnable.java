/*
 * Posted to the UI thread once the theme request has signalled, and shows the activity's error
 * page.
 */
package cn.ixletro.dig.ui.activity;

class ThemeDetailReloadRunnable
    implements Runnable
{
    final ThemeDetailReloadThread thread;

    ThemeDetailReloadRunnable(ThemeDetailReloadThread reloadThread)
    {
        thread = reloadThread;
    }

    @Override
    public void run()
    {
        thread.callbackOwner.activity.showErrorView();
    }
}
