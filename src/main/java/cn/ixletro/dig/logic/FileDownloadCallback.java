/*
 * Logs the outcome of a cache download started by AudioPlayer.cacheRemote, naming the url; it
 * changes no state in the owner.
 */
package cn.ixletro.dig.logic;

import cn.ixletro.dig.util.DebugLog;

import java.io.File;

class FileDownloadCallback extends c.a.a.e.a_2<File>
{
    final AudioPlayer owner;
    final String url;

    FileDownloadCallback(AudioPlayer owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }

    /**
     * HTTP status 416 (Range Not Satisfiable) gets its own log line; every other failure code is
     * logged as a failed download.
     */
    @Override
    public void a(Throwable e, int statusCode, String strMsg)
    {
        // 已经在本地有缓存
        if (statusCode == 416)
            DebugLog.traceFormat("play audio --> download local exists, url = %s", url);
        else
            DebugLog.traceFormat("play audio --> download failed, url = %s", url);
    }

    @Override
    public void a()
    {

    }

    @Override
    public void a(File result)
    {
        DebugLog.traceFormat("play audio --> download success, url = %s", url);
    }
}
