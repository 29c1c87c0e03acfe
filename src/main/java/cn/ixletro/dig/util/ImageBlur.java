package cn.ixletro.dig.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Blurs a bitmap off the main thread. The source is left untouched; the callback gets a new
 * bitmap of the same size, or onBlurFailed for a null or recycled source or when memory runs out.
 */
public class ImageBlur {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void blurAsync(final Bitmap source, final int radius, final BlurCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    result = blur(source, radius);
                } catch (OutOfMemoryError e) {
                    DebugLog.traceMessage("blur out of memory");
                }
                final Bitmap blurred = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (blurred == null) {
                            callback.onBlurFailed();
                        } else {
                            callback.onBlurred(blurred);
                        }
                    }
                });
            }
        }, "image-blur").start();
    }

    /**
     * Three passes of a box blur of the given radius approach a Gaussian blur. A radius below 1
     * gives an unblurred copy.
     */
    static Bitmap blur(Bitmap source, int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            int[] temp = new int[w * h];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, temp, w, h, radius, true);
                boxBlur(temp, pixels, w, h, radius, false);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel over a window of 2 * radius + 1 pixels along rows or columns, with the
     * edge pixels repeated past the border.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[index(line, clamp(i - radius, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
