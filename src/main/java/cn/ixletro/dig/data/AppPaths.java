package cn.ixletro.dig.data;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to, all under one app folder on external storage. Callers create a
 * folder before they write to it.
 */
public class AppPaths {
    public static final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dig";

    public static final String cacheDir = dir + File.separator + "cache";

    public static final String imageCacheDir = dir + File.separator + "imageCache";

    public static final String audioDir = dir + File.separator + "audio";

    /** Pictures the user saves; FileUtils.saveBytes writes them straight into dir. */
    public static final String picDir = dir;

    public static final String logDir = dir + File.separator + "log";

    public static final String CRASH_DIR = dir + File.separator + "crash";

    public static final String DOWNLOAD_DIR = dir + File.separator + "download";

    public static final String SHARE_TEMP_DIR = dir + File.separator + "shareTemp";
}
