/*
 * Builds the album picker's data from the media store and from direct directory listings.
 * listAlbums walks image rows newest-modified first and turns each distinct parent folder into an
 * AlbumFolder; its count and cover come from listing that folder on disk. Camera folders and one
 * fixed bucket are placed ahead of the rest. listRecentImages takes the newest media-store rows up
 * to a limit, and listImages lists one folder's image files newest first. Filtering on disk goes
 * through isImageFile, and file order goes through FileModifiedComparator.
 */
package cn.ixletro.dig.ui.multi_album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class AlbumLoader {
    /**
     * Counts the files directly in the folder whose names pass isImageFile, without recursing. A
     * null folder or an unreadable listing gives 0.
     */
    private static int countImages(File folder) {
        int count = 0;
        if (folder != null) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null && isImageFile(file.getName())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public static ArrayList<AlbumFolder> listAlbums(Context context) {
        // Rows come back sorted by date_modified ascending, so walking backwards from the last row
        // visits the most recently modified images first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/jpg", "image/jpeg", "image/png", "image/gif"}, "date_modified");
        ArrayList<AlbumFolder> copy = new ArrayList();
        if (cursor != null) {
            if (cursor.moveToLast()) {
                // Folder keys are lowercased paths, so two paths that differ only in letter case
                // count as one album, and the first spelling seen is kept.
                HashSet<String> folderSet = new HashSet();
                ArrayList<AlbumFolder> folderList = new ArrayList();
                String gossipBucket = "joygossip_pic".toLowerCase();
                do {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    File folder = new File(path).getParentFile();
                    String folderPath = folder.getAbsolutePath();
                    String low = folderPath.toLowerCase(Locale.getDefault());
                    if (!folderSet.contains(low)) {
                        AlbumFolder folderObj = new AlbumFolder(folderPath, countImages(folder), findCoverImage(folder));
                        // Folders ending in the fixed bucket name are appended to folderList,
                        // camera folders are pushed to its front, and every other folder keeps
                        // first-seen order in copy. For example, other, bucket, camera found in
                        // that order end up as camera, bucket, other.
                        if (low.endsWith(gossipBucket)) {
                            folderList.add(folderObj);
                        } else if (low.endsWith("camera")) {
                            folderList.add(0, folderObj);
                        } else {
                            copy.add(folderObj);
                        }
                        folderSet.add(low);
                    }
                } while (cursor.moveToPrevious());
                // Prepending after the loop puts all camera and bucket folders before the other
                // folders, whenever they were found.
                copy.addAll(0, folderList);
            }
            // The cursor is closed whether or not it had rows, and a null cursor just yields an
            // empty list.
            cursor.close();
        }
        return copy;
    }

    public static ArrayList<ImageItem> listRecentImages(Context context, int limit) {
        // Sorted by _id ascending and read from the last row, so the highest ids come first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/jpg", "image/jpeg", "image/png", "image/gif"}, "_id");
        ArrayList<ImageItem> images = new ArrayList();
        if (cursor != null) {
            if (cursor.moveToLast()) {
                do {
                    String path = cursor.getString(0);
                    ImageItem item = new ImageItem();
                    item.path = path;
                    images.add(item);
                    // The check follows the add, so the list stops at exactly limit items. A limit
                    // of zero or less still returns one item when any row exists.
                    if (images.size() >= limit) {
                        break;
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return images;
    }

    /**
     * Returns an empty list for a null or empty path or for a folder that can't be listed.
     * Otherwise it returns the image files directly in the folder, newest modified first.
     */
    public static ArrayList<ImageItem> listImages(String folderPath) {
        ArrayList<ImageItem> images = new ArrayList();
        if (!TextUtils.isEmpty(folderPath)) {
            File[] files = new File(folderPath).listFiles();
            if (files != null) {
                sortByModified(files);
                for (File file : files) {
                    if (isImageFile(file.getName())) {
                        ImageItem item = new ImageItem();
                        item.path = file.getAbsolutePath();
                        images.add(item);
                    }
                }
            }
        }
        return images;
    }

    /**
     * Sorts in place, newest modified first, and ignores null.
     */
    private static void sortByModified(File[] files) {
        if (files != null) {
            Arrays.sort(files, new FileModifiedComparator());
        }
    }

    /**
     * Picks the newest image file in the folder as the cover. It returns an empty string when the
     * folder is null, can't be listed or has no images.
     */
    private static String findCoverImage(File folder) {
        if (folder == null) {
            return "";
        }
        File[] files = folder.listFiles();
        if (files != null) {
            sortByModified(files);
            for (File file : files) {
                if (isImageFile(file.getName())) {
                    return file.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * Matches by extension only and ignores case: photo.JPG passes, while photo.webp, names
     * without an extension and null do not.
     */
    private static boolean isImageFile(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.getDefault());
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")) {
            return true;
        }
        return false;
    }
}
