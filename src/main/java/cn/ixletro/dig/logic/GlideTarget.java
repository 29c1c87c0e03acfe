package cn.ixletro.dig.logic;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Gives each resource, or the failure, to the listener together with the model fixed at
 * construction.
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
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        if (listener != null)
            listener.onFailure(e, model);
    }
}
