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

    ReportIconListener(SocialPostDetailNewActivity postActivity, ImageView iconView)
    {
        activity = postActivity;
        imageView = iconView;
    }

    @Override
    public void onViewHidden(View view)
    {
        imageView.setImageResource(R.drawable.icon_circle_share);
    }

    @Override
    public void onViewShown(View view)
    {
        imageView.setImageResource(R.drawable.icon_circle_share_selected);
    }
}
