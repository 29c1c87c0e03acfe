/*
 * Holds one album folder's path, image count, cover image path and selection flag, plus a helper
 * that cuts a path down to its last segment.
 */
package cn.ixletro.dig.ui.multi_album;

import android.text.TextUtils;

import java.io.File;

public class AlbumFolder {
    public int count;
    public String cover;
    public String path;
    public boolean selected = false;

    public AlbumFolder(String path, int count, String imagePath) {
        this.path = path;
        this.count = count;
        this.cover = imagePath;
    }

    public AlbumFolder() {
    }

    /**
     * Returns the text after the last separator, so /sdcard/DCIM/Camera gives Camera. Null or
     * empty gives an empty string, and a path with no separator comes back whole.
     */
    public static String baseName(String path) {
        return TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf(File.separator) + 1);
    }
}
