/*
 * Clears Glide's disk cache in a(Void...), then clears its memory cache in a(Void) before calling
 * onDone. A null callback only skips the notice.
 */
package cn.ixletro.dig.logic;

import c.a.a.b.g;

import cn.ixletro.dig.ui.JoyApp;

final class ClearCacheTask extends g<Void, Void, Void>
{
    final ClearCacheCallback callback;

    ClearCacheTask(ClearCacheCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected Void a(Void... params)
    {
        com.bumptech.glide.Glide.get(JoyApp.getInstance()).clearDiskCache();
        return null;
    }

    @Override
    protected void a(Void result)
    {
        com.bumptech.glide.Glide.get(JoyApp.getInstance()).clearMemory();

        if (callback != null)
            callback.onDone();
    }
}
