/*
 * Started when posts fail before a theme is loaded: waits for the theme request's signal, then
 * posts a ThemeDetailReloadRunnable to the UI thread.
 */
package cn.ixletro.dig.ui.activity;

class ThemeDetailReloadThread extends Thread
{
    final ThemeDetailLoadCallback callbackOwner;

    ThemeDetailReloadThread(ThemeDetailLoadCallback loadCallback)
    {
        callbackOwner = loadCallback;
    }

    @Override
    public void run()
    {
        callbackOwner.activity.waitForSignal();
        callbackOwner.activity.runOnUiThread(new ThemeDetailReloadRunnable(this));
    }
}
