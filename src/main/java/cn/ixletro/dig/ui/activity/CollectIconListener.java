package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.util.ViewEventListener;

/**
 * Swaps one image between two drawables as the watched view hides or shows, so the icon follows
 * that view's visibility.
 */
class CollectIconListener
    implements ViewEventListener
{
    final ImageView imageView;
    final SocialPostDetailNewActivity activity;

    CollectIconListener(SocialPostDetailNewActivity paramSocialPostDetailNewActivity, ImageView paramImageView)
    {
        activity = paramSocialPostDetailNewActivity;
        imageView = paramImageView;
    }

    @Override
    public void onViewHidden(View paramView)
    {
        imageView.setImageResource(2130837882);
    }

    @Override
    public void onViewShown(View paramView)
    {
        imageView.setImageResource(2130837883);
    }
}
