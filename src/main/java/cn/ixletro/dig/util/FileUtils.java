/*
 * Static file-system helpers for sizing, existence checks, recursive deletion and writing byte
 * arrays to disk. Size checks go through getFileSize, which walks a directory tree breadth-first,
 * and isFileLargerThanMb builds on it. deleteDirectory recurses through itself and deleteFile, and
 * saveBytes writes into AppPaths.dir via saveBytesToFile. Most failures come back as false or
 * zero, with IOExceptions printed to the stack trace.
 */
package cn.ixletro.dig.util;

import android.os.Environment;
import android.text.TextUtils;

import cn.ixletro.dig.data.AppPaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {

    /**
     * Returns the size in bytes. A null or missing path gives 0 and a regular file gives its
     * length. For a directory it sums length() over every entry found under it, directories
     * included, visiting them breadth-first with the list used as a FIFO queue. The root
     * directory's own length() is not added.
     */
    public static long getFileSize(File file) {
        long size = 0L;
        if ((file == null) || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) { // is file
            return file.length();
        }
        // breadth scan
        List<File> files = new LinkedList<File>();
        files.add(file);
        while (!files.isEmpty()) {
            // Taking from the head while adding to the tail keeps the order breadth-first; no
            // recursion is used, so a deep tree does not grow the call stack.
            File parent = files.remove(0); // get a directory
            if (!parent.exists()) {
                continue;
            }
            File[] subs = parent.listFiles();
            // listFiles() returns null when a directory can't be read, so unreadable and empty
            // directories both add nothing.
            if (subs == null || subs.length == 0) {
                continue;
            }
            for (File sub : subs) {
                size += sub.length();
                if (sub.isDirectory()) {
                    files.add(sub);
                }
            }
        }
        return size;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        // Read-only mounts and every other storage state give false.
        if (state.equals("mounted")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * is file large than Megabytes
     */
    public static boolean isFileLargerThanMb(int megabytes, String path) {
        boolean res = false;
        if (!TextUtils.isEmpty(path)) {
            File target = new File(path);
            long size = FileUtils.getFileSize(target);
            // Empty paths, missing files and zero-byte files all return false.
            if (size != 0) {
                    // Converts bytes to MiB rounded up at two decimals, so any excess over the
                    // limit counts. For example, 1,050,000 bytes is 1.0013…, which rounds up to
                    // 1.01 and is larger than 1. Exactly 1,048,576 bytes gives 1.00 and is not
                    // larger.
                    float imageSize = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP)
                        .floatValue();

                if (imageSize > megabytes) {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * Deletes a directory tree depth-first and returns true only if every child and then the
     * directory itself were deleted. The first failing child stops the loop and leaves the
     * remaining entries in place. A path that doesn't exist or isn't a directory returns false.
     */
    public static boolean deleteDirectory(String dir) {
        boolean res = false;
        String dirPath = dir;
        if (!dir.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        File targetDir = new File(dirPath);
        if (targetDir.exists() && targetDir.isDirectory()) {
            File[] files = targetDir.listFiles();
            res = true;
            for (int i = 0; i < files.length; i++) {
                boolean successDelete = false;
                if (files[i].isFile()) {
                    successDelete = deleteFile(files[i].getAbsolutePath());
                } else {
                    successDelete = deleteDirectory(files[i].getAbsolutePath());
                }
                if (!successDelete) {
                    res = false;
                    break;
                }
            }
            // A directory can only be removed once it is empty, so this is attempted only after
            // every child succeeded.
            if (res && targetDir.delete()) {
                res = true;
            } else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Writes into AppPaths.dir under the same result rules as saveBytesToFile.
     */
    public static boolean saveBytes(byte[] bytes, String filename) {
        return saveBytesToFile(bytes, AppPaths.dir, filename);
    }

    /**
     * Writes data to directory/filename, replacing any existing file. Returns false for a null
     * array, an empty directory or file name, or an IOException while opening or writing. An error
     * while closing is only logged and doesn't change the result.
     */
    public static boolean saveBytesToFile(byte[] data, String directory,
            String filename) {
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(filename)
                || data == null) {
            return false;
        }
        File dir = new File(directory);
        if (!dir.exists()) {
            // mkdir creates only the last path element. If a parent is missing, it fails without
            // notice, and the FileOutputStream below then throws, giving false.
            dir.mkdir();
        }
        BufferedOutputStream bos = null;
        File file = null;
        boolean isSuccess = true;
        try {
            file = new File(directory + "/" + filename);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(data);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Deletes only regular files; directories and missing paths return false and nothing is
     * deleted.
     */
    public static boolean deleteFile(String filePath) {
        boolean res = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            res = file.delete();
        }
        return res;
    }

    public static boolean fileExists(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            // Any exception from File, such as a SecurityException when access is denied, is
            // swallowed and reported as false.
            try {
                File targetFile = new File(path);
                if (targetFile.exists()) {
                    result = true;
                }
            } catch (Exception ignore) {
            }
        }
        return result;
    }
}
