package cn.ixletro.dig.logic;

import com.bumptech.glide.g.e;

/**
 * Both methods pass the model to the listener and return false. The target argument is never used.
 */
final class GlideRequestListener implements e
{
    final LoadListener listener;

    GlideRequestListener(LoadListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean a(Exception e, Object model, com.bumptech.glide.g.b.k target, boolean isFirstResource)
    {
        if (listener != null)
            listener.onFailure(e, model);

        return false;
    }

    @Override
    public boolean a(Object resource, Object model, com.bumptech.glide.g.b.k target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        if (listener != null)
            listener.onResult(resource, model);

        return false;
    }
}
