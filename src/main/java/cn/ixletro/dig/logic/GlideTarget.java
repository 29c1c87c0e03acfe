package cn.ixletro.dig.logic;

import com.bumptech.glide.g.b.g;

/**
 * Gives each resource to the listener together with the model fixed at construction.
 */
final class GlideTarget extends g
{
    final LoadListener listener;
    final Object model;

    GlideTarget(LoadListener listener, Object model)
    {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void a(Object resource, com.bumptech.glide.g.a.d_2 glideAnimation)
    {
        if (listener != null)
            listener.onResult(resource, model);
    }
}
