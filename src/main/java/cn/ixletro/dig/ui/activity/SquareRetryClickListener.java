package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Retry makes the same access$3500(true) call as refresh, without scrolling to the top.
 */
class SquareRetryClickListener
    implements View.OnClickListener
{
    final SocialSquareActivity activity;

    SquareRetryClickListener(SocialSquareActivity paramSocialSquareActivity)
    {
        activity = paramSocialSquareActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        SocialSquareActivity.access$3500(activity, true);
    }
}
