package cn.ixletro.dig.util;

import android.graphics.Bitmap;

/**
 * Result of ImageBlur.blurAsync, delivered on the main thread.
 */
public interface BlurCallback {

    void onBlurred(Bitmap bitmap);

    void onBlurFailed();
}
