/*
 * Turns the given bitmaps and paths into UploadFile items, then uploads them strictly one at a
 * time: each upload is started from the success callback of the one before it. uploaded collects
 * the parsed results in that order, and the listener gets the whole list once the index runs past
 * the end. Any unreadable file, IOException, failed request or reply without a path closes every
 * file and reports one failure.
 */
package cn.ixletro.dig.logic.api;

import android.graphics.Bitmap;

import c.a.a.b.g;

import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.callback.StreamLoader;
import cn.ixletro.dig.ui.JoyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the images on a worker thread (bitmaps as JPEG, files sampled down, GIFs as they are),
 * then uploads them one after another. The listener gets the uploaded files in the order given,
 * bitmaps first; the first failure stops the rest.
 */
class UploadTask extends g<Void, Void, List<UploadFile>> {

    static final String UPLOAD_URL = "http://upload.service.example/uploadImage.do";

    final List<Bitmap> bitmaps;
    final List<String> paths;
    final String from;
    final UploadListener listener;
    /**
     * Filled by FileUploadedCallback in upload order; it is what onSuccess receives.
     */
    final List<UploadFileInfo> uploaded = new ArrayList<UploadFileInfo>();

    UploadTask(List<Bitmap> bitmaps, List<String> paths, String from, UploadListener listener) {
        this.bitmaps = bitmaps;
        this.paths = paths;
        this.from = from;
        this.listener = listener;
    }

    @Override
    protected void a() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * A file that cannot be read or decoded is kept as null.
     */
    @Override
    protected List<UploadFile> a(Void... params) {
        List<UploadFile> files = new ArrayList<UploadFile>();
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                files.add(UploadFile.fromBitmap(bitmap));
            }
        }
        if (paths != null) {
            for (String path : paths) {
                files.add(ImageUtils.isGifFile(path, true) ? UploadFile.fromGifPath(path) : UploadFile.fromPath(path));
            }
        }
        return files;
    }

    @Override
    protected void a(List<UploadFile> files) {
        // A single null item fails the whole batch before any upload starts, and the files that
        // did open are closed first.
        if (files.contains(null)) {
            closeAll(files);
            fail(UploadFileInfo.buildForLoadPicError().dataFail);
        } else {
            uploadNext(files, 0);
        }
    }

    final void uploadNext(List<UploadFile> files, int index) {
        // Ends the chain. An empty input reaches this at index 0 and reports success with an empty
        // list.
        if (index >= files.size()) {
            if (listener != null) {
                listener.onSuccess(uploaded);
            }
            return;
        }
        UploadFile file = files.get(index);
        try {
            int length;
            // Only GIF items arrive without a stream; their file is opened here, and its length is
            // taken from the file size.
            if (file.stream == null) {
                // GIF: the file itself
                File gif = new File(file.path);
                length = (int) gif.length();
                file.stream = new FileInputStream(gif);
            } else {
                // For prepared streams the upload length is taken from available().
                length = file.stream.available();
            }
            // Each request names its source and the file's own type in the query string.
            StreamLoader<Object> loader = new StreamLoader<Object>(UPLOAD_URL + "?from=" + from + "&type=" + file.type);
            // The callback carries the index so that, on success, it can continue with index + 1.
            loader.setListener(new FileUploadedCallback(this, files, index));
            loader.upload(file.stream, length);
        } catch (IOException e) {
            // A GIF that can't be opened ends the batch the same way a failed prepare does.
            e.printStackTrace();
            closeAll(files);
            fail(UploadFileInfo.buildForLoadPicError().dataFail);
        }
    }

    final void fail(DataFail fail) {
        if (listener != null) {
            listener.onFail(fail);
        }
    }

    static void closeAll(List<UploadFile> files) {
        // Skips null items, so it also works on a list that failed the prepare check.
        for (UploadFile file : files) {
            if (file != null) {
                file.close();
            }
        }
    }

    /**
     * Reads one upload's {"path","width","height"} and goes on with the next file.
     */
    static class FileUploadedCallback implements DataListener {
        final UploadTask task;
        final List<UploadFile> files;
        final int index;

        FileUploadedCallback(UploadTask task, List<UploadFile> files, int index) {
            this.task = task;
            this.files = files;
            this.index = index;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFail(DataFail fail) {
            closeAll(files);
            task.fail(fail);
        }

        @Override
        public void onSuccess(DataSuccess success) {
            // Each file is closed as soon as its own upload succeeds, before its reply is checked.
            files.get(index).close();
            UploadFileInfo info = null;
            try {
                // The reply data is turned back into text and parsed. A parse error leaves info
                // null and takes the failure branch below.
                info = JoyApp.getInstance().getGson().fromJson(String.valueOf(success.data), UploadFileInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reply without a path counts as a failure, even when the request itself succeeded.
            if (info == null || info.path == null) {
                closeAll(files);
                task.fail(UploadFileInfo.buildForLoadPicError().dataFail);
            } else {
                task.uploaded.add(info);
                task.uploadNext(files, index + 1);
            }
        }
    }
}
