package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Retry makes the same loadData(true) call as refresh, without scrolling to the top.
 */
class SquareRetryClickListener
    implements View.OnClickListener
{
    final SocialSquareActivity activity;

    SquareRetryClickListener(SocialSquareActivity squareActivity)
    {
        activity = squareActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadData(true);
    }
}
