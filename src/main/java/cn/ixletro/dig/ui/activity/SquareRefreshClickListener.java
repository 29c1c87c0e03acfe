package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.UiHelper;

/**
 * Scrolls the list to the top, then makes the same loadData(true) call as the retry button.
 */
class SquareRefreshClickListener
    implements View.OnClickListener
{
    final SocialSquareActivity activity;

    SquareRefreshClickListener(SocialSquareActivity squareActivity)
    {
        activity = squareActivity;
    }

    @Override
    public void onClick(View v)
    {
        UiHelper.scrollListToTop(activity.listView.getListViewInner());
        activity.loadData(true);
    }
}
