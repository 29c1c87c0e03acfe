/*
 * Receives the result of a request made from the theme detail screen and hands it to the activity,
 * doing nothing once the activity is finishing; onStart is empty.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeDataLoadListener
    implements DataListener
{
    final SocialThemeDetailActivity activity;

    ThemeDataLoadListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onFail(DataFail fail)
    {
        if (!activity.isFinishing())
        {
            // A failure resets loginChecker before the error toast. Success is delegated to
            // showPopup.
            activity.loginChecker.unlock();
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        // loginChecker is not unlocked on this path, so unlocking it is left to whatever showPopup
        // starts.
        if (!activity.isFinishing())
            activity.showPopup(success);
    }
}
