package cn.ixletro.dig.logic;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 获取语音输入信息
 */
public class AudioPlayer
{
    /**
     * The one held player; null before the first play and after stopPlayer releases it.
     */
    private MediaPlayer player;
    private static AudioPlayer instance;
    /**
     * Holds a player's listener only when play() was given one; stopPlayer removes the entry when
     * it releases the player, after onStop if the player was playing.
     */
    private HashMap<MediaPlayer, PlaybackListener> listeners = new HashMap<>();
    /**
     * The url last given to play, before resolving; it stays set after stopping, so isPlayingUrl
     * also checks isPlaying.
     */
    String currentUrl;

    private static int bufferSize = 8000;

    private com.velrono.garage.android.mp3recorder.Mp3Recorder recorder;
    /**
     * Latest recording file: audioDir, a millisecond timestamp and .mp3; deleteRecordFile resets
     * it to null.
     */
    private String recordPath;

    private AudioPlayer()
    {
    }

    public static AudioPlayer getInstance()
    {
        if (instance == null)
            instance = new AudioPlayer();
        return instance;
    }

    /**
     * Example: if getFileName gives clip.mp3 and audioDir/clip.mp3 exists, that local path
     * replaces the url; otherwise the withApiUrl result is returned as is.
     */
    private String resolveSource(String url)
    {
        String dataSource = url;

        dataSource = FormatUtils.withApiUrl(dataSource);

        if (dataSource != null && dataSource.contains("http://"))
        {
            String fileName = FormatUtils.getFileName(dataSource);
            if (!TextUtils.isEmpty(fileName))
            {
                String cachePath = AppPaths.audioDir + File.separator + fileName;
                if (FileUtils.fileExists(cachePath))
                {
                    DebugLog.traceFormat("play audio --> local exists %s, path = %s", dataSource, cachePath);
                    dataSource = cachePath;
                }
            }
        }

        return dataSource;
    }

    public void play(final String url, final PlaybackListener listener)
    {
        if (TextUtils.isEmpty(url))
            return;

        try
        {
            // Runs first, so the previous player's listener gets onStop before currentUrl and
            // player are replaced.
            stopPlayer();

            currentUrl = url;

            String dataSource = resolveSource(url);

            if (dataSource.contains("http://") && !NetworkUtils.isNetworkAvailable(JoyApp.getInstance()))
            {
                DebugLog.traceFormat("play audio --> net error!! url = %s", currentUrl);

                if (listener != null)
                    listener.onNetworkError();
                return;
            }

            player = new MediaPlayer();

            player.setDataSource(dataSource);
            player.prepare();
            player.start();
            // Without a listener there is no map entry and no callbacks, so stopPlayer sends no
            // onStop for this player.
            if (listener != null)
            {
                listeners.put(player, listener);
                player.setOnCompletionListener(new CompletionListener(this, listener));
                player.setOnErrorListener(new ErrorListener(this, listener));
            }

            cacheRemote(dataSource);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            // Releases any half-built player before onError is reported.
            stopPlayer();

            DebugLog.traceFormat("play audio --> onException!! e = %s, url = %s", ex.toString(), currentUrl);

            if (listener != null)
                listener.onError();
        }

    }

    /**
     * Returns true once the recorder starts; on any exception it shows cant_record and returns
     * false, with recordPath possibly already set to the new name.
     */
    public boolean startRecording(Context context)
    {
        try
        {
            File file = new File(AppPaths.audioDir);
            if (!file.exists())
                file.mkdirs();

            recordPath = AppPaths.audioDir + "/" + System.currentTimeMillis() + ".mp3";

            recorder = new com.velrono.garage.android.mp3recorder.Mp3Recorder(recordPath, bufferSize);

            recorder.start2();

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            UiHelper.showMessageRes(R.string.cant_record);
        }

        return false;
    }

    /**
     * A finished or stopped clip of the same url gives false.
     */
    public boolean isPlayingUrl(String url)
    {
        return !TextUtils.isEmpty(url) && url.equals(getCurrentUrl()) && isPlaying();
    }

    /**
     * getInstance afterwards builds a new object; recorder and recordPath are left untouched.
     */
    public void release()
    {
        stopPlayer();
        instance.listeners.clear();
        instance = null;
    }

    public void playUrl(String url)
    {
        play(url, null);
    }

    public String getCurrentUrl()
    {
        return currentUrl;
    }

    /**
     * Uses the same cache path as resolveSource, so a finished download is played from the local
     * file next time.
     */
    public void cacheRemote(String src)
    {
        if (src == null || !src.contains("http://"))
            return;

        String fileName = FormatUtils.getFileName(src);
        if (TextUtils.isEmpty(fileName))
            return;

        File file = new File(AppPaths.audioDir);
        if (!file.exists())
            file.mkdirs();

        String cachePath = AppPaths.audioDir + File.separator + fileName;

        if (!FileUtils.fileExists(cachePath))
            new DataLoader().download(src, cachePath, true, new FileDownloadCallback(this, src));
    }

    public boolean isPlaying()
    {
        // MediaPlayer.isPlaying throws IllegalStateException in some player states; that is read
        // as not playing.
        try
        {
            if (player != null)
            {
                if (player.isPlaying())
                    return true;
            }
            return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Stops a playing player, then releases any held player. The listener gets onStop before a
     * playing player is stopped.
     */
    public void stopPlayer()
    {
        try
        {
            // onStop goes only to a still-playing player's listener; a completed clip's entry is
            // dropped below without it.
            if (isPlaying())
            {
                PlaybackListener listener = listeners.get(player);
                if (listener != null)
                {
                    listener.onStop();
                    listeners.remove(player);
                }
                player.stop();
            }
            // Runs whether or not the player was playing, so completed or failed players are
            // released too.
            if (player != null)
            {
                listeners.remove(player);
                player.release();
                player = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * recorder and recordPath stay set, so getRecordPath still names the stopped file.
     */
    public void stopRecording()
    {
        if (recorder != null)
        {
            try
            {
                recorder.stop();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public String getRecordPath()
    {
        return recordPath;
    }

    /**
     * Clears recordPath whether or not deletion succeeded, so a second call returns false.
     */
    public boolean deleteRecordFile()
    {
        if (TextUtils.isEmpty(recordPath))
            return false;

        final boolean res = FileUtils.deleteFile(recordPath);
        recordPath = null;
        return res;
    }
}
