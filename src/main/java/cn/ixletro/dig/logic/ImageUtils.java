/*
 * Static image helpers. Glide request builders and loaders pick GIF or bitmap handling by file
 * extension and wrap a LoadListener into GlideRequestListener or GlideTarget. Bitmap helpers
 * decode with sampling, rotate by EXIF, scale and encode JPEG. The save flow runs promptSaveImage,
 * ImageSaveCallback, loadImageBytes, ImageBytesListener and then SaveImageTask, which writes the
 * bytes and calls scanMediaFile. Cache size and clearing go to CacheSizeTask and ClearCacheTask.
 */
package cn.ixletro.dig.logic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils
{
    // GlideUtils

    private static com.bumptech.glide.DrawableTypeRequest<String> glideUrlRequest(Context context, String src)
    {
        return Glide.with(context).load(FormatUtils.withBaseUrl(src));
    }

    private static com.bumptech.glide.DrawableTypeRequest<File> glideFileRequest(Context context, String path)
    {
        return Glide.with(context).load(new File(path));
    }

    private static com.bumptech.glide.DrawableTypeRequest<Integer> glideResourceRequest(Context context, int resId)
    {
        return Glide.with(context).load(resId);
    }

    private static <Model, Res> com.bumptech.glide.request.RequestListener<Model, Res> wrapRequestListener(LoadListener<Model, Res> listener)
    {
        return new GlideRequestListener(listener);
    }

    /**
     * The tag becomes the model handed back in every callback.
     */
    private static <Model, Res> SimpleTarget<Res> wrapTarget(Model tag, LoadListener<Model, Res> listener)
    {
        return new GlideTarget(listener, tag);
    }

    public static void clearDiskCache(ClearCacheCallback listener)
    {
        new ClearCacheTask(listener).c();
    }

    public static void calculateCacheSize(CacheSizeCallback listener)
    {
        new CacheSizeTask(listener).c();
    }

    /**
     * 通过URL加载图片
     * @param defaultRes 加载中和加载失败时显示的图片，0及以下为无
     * @return 兼容GIF的请求对象
     */
    public static com.bumptech.glide.GenericRequestBuilder<?, ?, ?, ?> loadImage(Context context, String url, int defaultRes)
    {
        // Only the url's extension decides, since the deep check is off: a.gif gets a GIF request
        // with source-only disk caching, while a.png or an extensionless url gets an ARGB_8888
        // bitmap request. Neither gets a size override or listener.
        com.bumptech.glide.GenericRequestBuilder<?, ?, ?, ?> request = ImageUtils.isGifFile(url, false)
                ? ImageUtils.buildGifRequest(context, url, 0, null)
                : ImageUtils.buildStringBitmapRequest(context, url, 0, null);
        if (defaultRes > 0)
            request.placeholder(defaultRes).error(defaultRes);
        return request;
    }

    public static GifRequestBuilder<String> buildGifRequest(Context context, String url, int size, LoadListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> listener)
    {
        // dontAnimate drops the crossfade and dontTransform drops any cropping; SOURCE caching
        // keeps only the original bytes, from which the frames are decoded.
        GifRequestBuilder<String> request = glideUrlRequest(context, url).asGif().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).dontTransform();

        // A size above 0 forces a square size x size load; 0 or below keeps Glide's own sizing. A
        // listener, if given, receives the url as its model.
        if (size > 0)
            request.override(size, size);

        if (listener != null)
            request.listener(ImageUtils.<String, com.bumptech.glide.load.resource.gif.GifDrawable>wrapRequestListener(listener));

        return request;
    }

    public static com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> buildStringBitmapRequest(Context context, String url, int size, LoadListener<String, Bitmap> listener)
    {
        // Decodes to a Bitmap preferring ARGB_8888, with no animation and both source and result
        // cached on disk; size and listener follow buildGifRequest's rules.
        com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = glideUrlRequest(context, url).asBitmap().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

        if (size > 0)
            request.override(size, size);

        if (listener != null)
            request.listener(ImageUtils.<String, Bitmap>wrapRequestListener(listener));

        return request;
    }

    /**
     * Same as buildStringBitmapRequest, but the path is loaded as a File, so no base url is
     * applied.
     */
    public static com.bumptech.glide.BitmapRequestBuilder<File, Bitmap> buildFileBitmapRequest(Context context, String path, int size, LoadListener<File, Bitmap> listener)
    {
        com.bumptech.glide.BitmapRequestBuilder<File, Bitmap> request = glideFileRequest(context, path).asBitmap().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

        if (size > 0)
            request.override(size, size);

        if (listener != null)
            request.listener(ImageUtils.<File, Bitmap>wrapRequestListener(listener));

        return request;
    }

    public static void loadResourceBitmap(Context context, int resId, LoadListener<Integer, Bitmap> listener)
    {
        // Starts the load at once into a GlideTarget tagged with resId; with a null listener the
        // bitmap is loaded and dropped.
        glideResourceRequest(context, resId).asBitmap().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(ImageUtils.<Integer, Bitmap>wrapTarget(resId, listener));
    }

    public static void loadImageBytes(Context context, String url, LoadListener<String, byte[]> listener)
    {
        // Gives the listener encoded bytes with the url as model: a .gif url yields the GIF's
        // source bytes, anything else is decoded to a bitmap and re-encoded by toBytes.
        if (ImageUtils.isGifFile(url, false))
            glideUrlRequest(context, url).asGif().toBytes().diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(ImageUtils.<String, byte[]>wrapTarget(url, listener));
        else
            glideUrlRequest(context, url).asBitmap().toBytes().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).into(ImageUtils.<String, byte[]>wrapTarget(url, listener));
    }

    /**
     * Returns null for resId 0 or below without touching resources; otherwise a full-size decode,
     * which is also null when the resource cannot be decoded.
     */
    public static Bitmap decodeResource(Context context, int resId)
    {
        Bitmap bitmap = null;
        if (resId > 0)
        {
            Resources resources = context.getResources();
            bitmap = BitmapFactory.decodeResource(resources, resId);
        }
        return bitmap;
    }

    /**
     * Picks inSampleSize from bounds already read into options, or 1 without a positive target.
     * Images within a 5:1 aspect ratio are sampled only when both sides exceed the target. For
     * example, 4000x3000 against 1000x1000 gives min(round 4, round 3) = 3. Longer strips are
     * measured against 720x1280 instead: 6000x1000 gives min(round 8.33, round 0.78) = 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int target_w, int target_h)
    {
        int sample = 1;
        if (target_w > 0 && target_h > 0)
        {
            int image_h = options.outHeight;
            int image_w = options.outWidth;

            if (image_w <= image_h * 5 && image_h <= image_w * 5)
            {
                int ws = image_w / 1;
                int hs = image_h / 1;
                sample = ws > target_w && hs > target_h ? calculateInSampleSize(image_w, image_h, target_w, target_h) : 1;
            }
            else
            {
                sample = calculateInSampleSize(image_w, image_h, 720, 1280);
            }
        }
        return sample;
    }

    /**
     * Returns 1 when the image fits the target on both sides; otherwise the smaller of the rounded
     * ratios, so the less-reduced side stays near its target. Rounding can give 0: 1000x100
     * against 720x1280 gives min(1, 0) = 0, which BitmapFactory treats as 1.
     */
    private static int calculateInSampleSize(int origin_w, int origin_h, int target_w, int target_h)
    {
        int sampleSize = 1;
        if (origin_w > target_w || origin_h > target_h)
        {
            final int heightRatio = Math.round((float) origin_h / (float) target_h);
            final int widthRatio = Math.round((float) origin_w / (float) target_w);
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        if (sampleSize < 0)
            sampleSize = 1;
        return sampleSize;
    }

    /**
     * An empty path gives null, and target sizes of 0 or below fall back to the screen size. An
     * OutOfMemoryError is caught and leaves bitmap null, which correctOrientation returns
     * unchanged.
     */
    public static Bitmap decodeSampledFile(String pathName, int target_w, int target_h)
    {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(pathName))
        {
            try
            {
                if (target_w <= 0 || target_h <= 0)
                {
                    target_w = UiHelper.getScreenWidth();
                    target_h = UiHelper.getScreenHeight();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only fills outWidth and outHeight, which computeSampleSize needs
                // before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pathName, options);
                options.inSampleSize = ImageUtils.computeSampleSize(options, target_w, target_h);
                // Must be reset, or the second decode would again return only bounds and no
                // bitmap.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(pathName, options);
            }
            catch (OutOfMemoryError ex)
            {
                ex.printStackTrace();
                System.gc();
            }
            bitmap = correctOrientation(pathName, bitmap);
        }
        return bitmap;
    }

    /**
     * Scales each axis on its own, so aspect ratio changes unless the targets keep it: 200x100 to
     * 100x100 scales by 0.5 and 1.0. Filtering is on, and a null bitmap gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float target_w, float target_h)
    {
        Bitmap drawable = null;
        if (bitmap != null)
        {
            float curWidth = bitmap.getWidth();
            float curHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(target_w / curWidth, target_h / curHeight);
            drawable = Bitmap.createBitmap(bitmap, 0, 0, (int) curWidth, (int) curHeight, matrix, true);
        }
        return drawable;
    }

    /**
     * Rotates about the centre, then translates so the source's top-left corner lands where that
     * rotation puts it on the new canvas. Example: 90 degrees on a 400x300 image puts (0,0) at
     * (300,0) on a 300x400 ARGB_8888 bitmap. correctOrientation passes only 90, 180 or 270.
     */
    private static Bitmap rotateBitmap(Bitmap origin, int degrees)
    {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, (float) origin.getWidth() / 2, (float) origin.getHeight() / 2);

        float point_x = 0;
        float point_y = 0;

        if (degrees == 90)
            point_x = origin.getHeight();
        else if (degrees == 180)
        {
            point_x = origin.getWidth();
            point_y = origin.getHeight();
        }
        else if (degrees == 270)
            point_y = origin.getWidth();

        float[] value = new float[9];
        matrix.getValues(value);

        // value holds the rotation's own translation, so subtracting it places the source origin
        // exactly at (point_x, point_y).
        matrix.postTranslate(point_x - value[Matrix.MTRANS_X], point_y - value[Matrix.MTRANS_Y]);

        Bitmap bmp = degrees == 180
                ? Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(origin.getHeight(), origin.getWidth(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        canvas.drawBitmap(origin, matrix, paint);

        return bmp;
    }

    /**
     * Returns origin itself for normal, missing or flip orientations and when reading EXIF throws
     * IOException; only the three rotation tags yield a new bitmap. A null origin gives null.
     */
    public static Bitmap correctOrientation(String filePath, Bitmap origin)
    {
        Bitmap drawable = null;
        if (origin != null)
        {
            drawable = origin;
            try
            {
                ExifInterface exif = new ExifInterface(filePath);
                int rotate = 0;
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (ori)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                if (rotate != 0)
                    drawable = rotateBitmap(origin, rotate);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * The shallow mode looks only at the extension MimeTypeMap finds in the string, ignoring case,
     * so a GIF without .gif is missed. The deep mode runs a bounds-only decode of a local file and
     * compares its MIME type.
     */
    public static boolean isGifFile(String path, boolean deep)
    {
        if (TextUtils.isEmpty(path))
            return false;

        if (deep)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return "image/gif".equals(options.outMimeType);
        }

        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        return "gif".equalsIgnoreCase(ext);
    }

    /**
     * Encodes as JPEG at quality 100 into memory, which drops any alpha; a null bitmap gives null.
     */
    public static InputStream bitmapToStream(Bitmap bitmap)
    {
        if (bitmap == null)
            return null;

        ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();

        return new ByteArrayInputStream(bitmapByte);
    }

    /**
     * JPEG quality 100, encoded with Base64.DEFAULT, which inserts line breaks. A null bitmap or
     * an IOException gives null. Closing a ByteArrayOutputStream has no effect, so toByteArray
     * still works after close.
     */
    public static String bitmapToBase64(Bitmap bitmap)
    {
        String result = null;
        ByteArrayOutputStream baos = null;
        try
        {
            if (bitmap != null)
            {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (baos != null)
                {
                    baos.flush();
                    baos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Does nothing for an empty src or one without a file name; otherwise asks for confirmation,
     * and ImageSaveCallback.onConfirm does the loading and saving.
     */
    public static void promptSaveImage(Context context, String src)
    {
        if (TextUtils.isEmpty(src))
            return;

        String fileName = FormatUtils.getFileName(src);
        if (TextUtils.isEmpty(fileName))
            return;

        UiHelper.showConfirm(context, context.getString(R.string.save_image), new ImageSaveCallback(context, src, fileName));
    }

    /**
     * 加载完图片更新媒体库
     */
    static void scanMediaFile(Context context, String path)
    {
        if (TextUtils.isEmpty(path))
            return;

        try
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + path);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * maxSize is in KB, compared with the whole-KB size at quality 100. When over, quality is
     * scaled by the ratio: 300 KB against 100 gives (100/300)*100 = 33, and the stream holds that
     * single recompression. A ratio that truncates to 0 becomes 1. A null bitmap gives null.
     */
    public static InputStream compressToLimit(Bitmap bitmap, float maxSize)
    {
        InputStream stream = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null)
        {
            try
            {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                int srcSize = baos.toByteArray().length / 1024;
                if (srcSize > maxSize)
                {
                    int scale = (int) ((maxSize / (double) srcSize) * 100);
                    if (scale <= 0)
                        scale = 1;

                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, scale, baos);
                    byte[] result = baos.toByteArray();

                    stream = new ByteArrayInputStream(result);
                }
                else
                {
                    stream = new ByteArrayInputStream(baos.toByteArray());
                }
            }
            finally
            {
                try
                {
                    if (baos != null)
                        baos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return stream;
    }
}
