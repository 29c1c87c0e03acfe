/*
 * Starts uploads: a voice file goes through a StreamLoader, and images as bitmaps or local paths
 * go through an UploadTask. uploadBitmaps and uploadPaths both feed upload, which rejects empty
 * input and fails fast when offline before handing off. writeUploadLog appends to a per-day log
 * file.
 */
package cn.ixletro.dig.logic.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.StreamLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UploadLogic {

    /**
     * Appends text to a file named upload_ plus the current date in yyyyMMdd form and .log,
     * through DebugLog.
     */
    static void writeUploadLog(String text) {
        List<String> messageList = Arrays.asList(text);
        String d = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date());
        DebugLog.traceList(messageList, "upload_" + d + ".log", true);
    }

    /**
     * 上传文件
     */
    public void uploadVoice(String filePath, DataListener listener) {
        // An empty path or a missing file does nothing; any exception is printed and not passed to
        // the listener.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                // The file length is cast to int and passed with the stream to
                // StreamLoader.upload.
                int lengthOfFile = (int) file.length();

                StreamLoader imageLoader = new StreamLoader<>("http://upload.service.example/uploadVoice.do");
                imageLoader.setListener(listener);
                imageLoader.upload(fileInputStream, lengthOfFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    public void uploadBitmaps(List<Bitmap> imageBitmapList, String from, UploadListener listener) {
        if (imageBitmapList == null || imageBitmapList.isEmpty()) {
            return;
        }
        upload(imageBitmapList, null, from, listener);
    }


    public void upload(List<Bitmap> imageBitmapList, List<String> imagePathLocalList, String from, UploadListener listener) {
        // Returns only when both lists are null or empty; either list alone is enough to go on.
        if ((imageBitmapList == null || imageBitmapList.isEmpty())
                && (imagePathLocalList == null || imagePathLocalList.isEmpty())) {
            return;
        }
        // When offline, the listener (if any) gets a DataFail with Result.ERROR_NET_RESULT, and no
        // task is created.
        if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
            if (listener != null) {
                DataFail dataFail = new DataFail(Result.ERROR_NET_RESULT);
                listener.onFail(dataFail);
            }
            return;
        }
        // Each call hands both lists, the from value and the listener to a new UploadTask.
        new UploadTask(imageBitmapList, imagePathLocalList, from, listener).c();
    }

    /**
     * 上传图片
     */
    public void uploadPaths(List<String> imagePathList, String from, UploadListener listener) {
        // Has no empty check of its own; upload's check covers a null or empty list.
        upload(null, imagePathList, from, listener);
    }

}
