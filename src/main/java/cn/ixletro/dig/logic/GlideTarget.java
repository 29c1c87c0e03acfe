package cn.ixletro.dig.logic;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Gives each resource to the listener together with the model fixed at construction.
 */
final class GlideTarget extends SimpleTarget
{
    final LoadListener listener;
    final Object model;

    GlideTarget(LoadListener listener, Object model)
    {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation)
    {
        if (listener != null)
            listener.onResult(resource, model);
    }

    @Override
    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable)
    {
        if (listener != null)
            listener.onFailure(e, model);
    }
}
