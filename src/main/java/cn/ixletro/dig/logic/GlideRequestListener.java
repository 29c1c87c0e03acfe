/*
 * Adapts a LoadListener to Glide's RequestListener: a failed load calls onFailure and a ready
 * resource calls onResult, each with the request's model.
 */
package cn.ixletro.dig.logic;

import com.bumptech.glide.request.RequestListener;

final class GlideRequestListener implements RequestListener
{
    final LoadListener listener;

    GlideRequestListener(LoadListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource)
    {
        if (listener != null)
            listener.onFailure(e, model);

        // Returning false lets Glide continue its default handling, such as showing the error
        // image or handing the resource to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        if (listener != null)
            listener.onResult(resource, model);

        return false;
    }
}
