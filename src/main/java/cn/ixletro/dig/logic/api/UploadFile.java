/*
 * Wraps one image for upload, either as an in-memory JPEG stream or, for GIFs, as a file path,
 * with type set to "jpg" or "gif". The factories set exactly one of stream and path. close
 * releases the stream when there is one.
 */
package cn.ixletro.dig.logic.api;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.ImageUtils;

import java.io.IOException;
import java.io.InputStream;

class UploadFile {

    public InputStream stream;
    public String path;
    public String type;

    private UploadFile() {
    }

    static UploadFile fromBitmap(android.graphics.Bitmap image) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.path = null;
        uploadFile.stream = ImageUtils.bitmapToStream(image);
        uploadFile.type = "jpg";
        return uploadFile;
    }

    static UploadFile fromPath(String imagePath) {
        UploadFile uploadFile = new UploadFile();
        // Decodes a downsampled copy bounded by 750 by 750, then compresses it with a 1024.0F
        // limit.
        Bitmap image = ImageUtils.decodeSampledFile(imagePath, 750, 750);
        InputStream inputStream = null;
        if (image != null) {
            inputStream = ImageUtils.compressToLimit(image, 1024.0F);
        }
        if (inputStream != null) {
            uploadFile.path = null;
            uploadFile.stream = inputStream;
            uploadFile.type = "jpg";
            // The bitmap is recycled only after the stream has been made from it.
            if (image != null) {
                image.recycle();
            }
        } else {
            // Returns null when decoding or compression yields nothing, so callers must check the
            // result.
            uploadFile = null;
        }
        return uploadFile;
    }

    static UploadFile fromGifPath(String gifPath) {
        UploadFile uploadFile = new UploadFile();
        // GIFs keep their path with no stream, so no re-encoding happens here.
        uploadFile.path = gifPath;
        uploadFile.stream = null;
        uploadFile.type = "gif";
        return uploadFile;
    }

    public void close() {
        // The stream is set to null only after a successful close; an IOException is printed and
        // leaves the field set.
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
