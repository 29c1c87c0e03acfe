/*
 * Swaps the collect icon of SocialPostDetailNewActivity between its selected and normal drawables
 * as a watched view shows and hides; on hiding it also resets the collected state from the loaded
 * post.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

class FavoriteIconListener
    implements ViewEventListener
{
    final SocialPostDetailNewActivity activity;

    FavoriteIconListener(SocialPostDetailNewActivity postActivity)
    {
        activity = postActivity;
    }

    @Override
    public void onViewHidden(View view)
    {
        activity.collectImage.setImageResource(R.drawable.icon_circle_collect);
        // With no post loaded, the collected state falls back to false.
        activity.setCollected((activity.post != null) && (activity.post.isPostHasCollected()));
    }

    @Override
    public void onViewShown(View view)
    {
        activity.collectImage.setImageResource(R.drawable.icon_circle_collect_selected);
    }
}
