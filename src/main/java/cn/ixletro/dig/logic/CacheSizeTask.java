/*
 * Measures the image_manager_disk_cache folder under the app cache directory with
 * FileUtils.getFileSize in a(Void...), and passes the number to the listener in a(Long). Any
 * exception or OutOfMemoryError leaves the result at 0, and a null listener is simply skipped.
 */
package cn.ixletro.dig.logic;

import c.a.a.b.g;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FileUtils;

import java.io.File;

final class CacheSizeTask extends g<Void, Void, Long>
{
    final CacheSizeCallback listener;

    CacheSizeTask(CacheSizeCallback listener)
    {
        this.listener = listener;
    }

    @Override
    protected Long a(Void... arg0)
    {
        long fileSize = 0;
        try
        {
            fileSize = FileUtils.getFileSize(new File(JoyApp.getInstance().getCacheDir(), "image_manager_disk_cache"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        return fileSize;
    }

    @Override
    protected void a(Long result)
    {
        if (listener != null)
            listener.onSize(result);
    }
}
