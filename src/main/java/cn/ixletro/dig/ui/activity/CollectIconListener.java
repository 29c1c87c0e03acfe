/*
 * Shows icon_circle_more_selected on the image view while the watched view is shown and
 * icon_circle_more once it is hidden, so the icon follows that view's visibility.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

class CollectIconListener
    implements ViewEventListener
{
    final ImageView imageView;
    final SocialPostDetailNewActivity activity;

    CollectIconListener(SocialPostDetailNewActivity postActivity, ImageView iconView)
    {
        activity = postActivity;
        imageView = iconView;
    }

    @Override
    public void onViewHidden(View view)
    {
        // The view argument is not read; only the stored image view changes.
        imageView.setImageResource(R.drawable.icon_circle_more);
    }

    @Override
    public void onViewShown(View view)
    {
        imageView.setImageResource(R.drawable.icon_circle_more_selected);
    }
}
