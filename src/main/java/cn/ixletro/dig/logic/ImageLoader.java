/*
 * Wraps ImageUtils for the screens: loadImage builds a Glide request and adds a default image,
 * while the other loaders, the bitmap helpers and saveImage pass their arguments straight to
 * ImageUtils. Nothing is loaded until into() is called on the request, as displayImage does with
 * the given view.
 */
package cn.ixletro.dig.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;

/**
 * The screens' image loading: Glide requests through ImageUtils, with a default image shown while
 * loading and when loading fails.
 */
public class ImageLoader
{
    /**
     * @param defaultRes 加载中和加载失败时显示的图片，0及以下为无
     * @return 兼容GIF的请求对象，调用into()后开始加载
     */
    public static GenericRequestBuilder<?, ?, ?, ?> loadImage(Context context, String url, int defaultRes)
    {
        // The default image is added here rather than passed on, so a defaultRes of 0 or below
        // leaves the request with no placeholder and no error image.
        GenericRequestBuilder<?, ?, ?, ?> request = ImageUtils.loadImage(context, url, 0);
        if (defaultRes > 0)
            request.placeholder(defaultRes).error(defaultRes);
        return request;
    }

    /**
     * Gives the same request as loadImage under another name.
     */
    public static GenericRequestBuilder<?, ?, ?, ?> load(Context context, String url, int defaultRes)
    {
        return loadImage(context, url, defaultRes);
    }

    public static void displayImage(ImageView imageView, String url, int defaultRes)
    {
        // The context is taken from the view itself, so the view must not be null.
        loadImage(imageView.getContext(), url, defaultRes).into(imageView);
    }

    /**
     * Does exactly what displayImage does.
     */
    public static void display(ImageView imageView, String url, int defaultRes)
    {
        displayImage(imageView, url, defaultRes);
    }

    public static BitmapRequestBuilder<String, Bitmap> buildStringBitmapRequest(Context context, String url, int size, LoadListener<String, Bitmap> listener)
    {
        return ImageUtils.buildStringBitmapRequest(context, url, size, listener);
    }

    public static void loadResourceBitmap(Context context, int resId, LoadListener<Integer, Bitmap> listener)
    {
        ImageUtils.loadResourceBitmap(context, resId, listener);
    }

    public static Bitmap decodeSampledFile(String pathName, int target_w, int target_h)
    {
        return ImageUtils.decodeSampledFile(pathName, target_w, target_h);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float target_w, float target_h)
    {
        return ImageUtils.scaleBitmap(bitmap, target_w, target_h);
    }

    /**
     * Asks first, then saves the image to the picture folder.
     */
    public static void saveImage(Context context, String src)
    {
        ImageUtils.promptSaveImage(context, src);
    }
}
