package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Results that arrive after the activity starts finishing are ignored.
 */
class ThemeDataLoadListener
    implements DataListener
{
    final SocialThemeDetailActivity activity;

    ThemeDataLoadListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onFail(DataFail paramDataFail)
    {
        if (!activity.isFinishing())
        {
            // A failure resets loginChecker before the error toast. Success is delegated to
            // access$4000.
            activity.loginChecker.unlock();
            Result.toastMsgByErrorCode(paramDataFail);
        }
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(DataSuccess paramDataSuccess)
    {
        if (!activity.isFinishing())
            SocialThemeDetailActivity.access$4000(activity, paramDataSuccess);
    }
}
