package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

/**
 * Same pattern as CollectIconListener with a different drawable pair. Repeated events just set
 * the same drawable again.
 */
class ReportIconListener
    implements ViewEventListener
{
    final ImageView imageView;
    final SocialPostDetailNewActivity activity;

    ReportIconListener(SocialPostDetailNewActivity paramSocialPostDetailNewActivity, ImageView paramImageView)
    {
        activity = paramSocialPostDetailNewActivity;
        imageView = paramImageView;
    }

    @Override
    public void onViewHidden(View paramView)
    {
        imageView.setImageResource(R.drawable.icon_circle_share);
    }

    @Override
    public void onViewShown(View paramView)
    {
        imageView.setImageResource(R.drawable.icon_circle_share_selected);
    }
}
