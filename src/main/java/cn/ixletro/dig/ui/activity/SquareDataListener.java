package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Hands the plaza feed's load results to the screen: start to checkEmptyState, then onFail or
 * onSuccess.
 */
class SquareDataListener
    implements DataListener
{
    final SocialSquareActivity activity;

    SquareDataListener(SocialSquareActivity squareActivity)
    {
        activity = squareActivity;
    }

    @Override
    public void onStart()
    {
        activity.checkEmptyState();
    }

    @Override
    public void onFail(DataFail fail)
    {
        activity.onFail(fail);
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        activity.onSuccess(success);
    }
}
