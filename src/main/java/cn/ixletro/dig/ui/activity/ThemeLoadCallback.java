package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Theme load of the intro page: the loading page shows while it runs and the failure page when it
 * fails. Results that arrive after the activity starts finishing are ignored.
 */
class ThemeLoadCallback
    implements DataListener
{
    final SocialThemeIntroActivity activity;

    ThemeLoadCallback(SocialThemeIntroActivity introActivity)
    {
        activity = introActivity;
    }

    @Override
    public void onStart()
    {
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail fail)
    {
        if (!activity.isFinishing())
        {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        if (!activity.isFinishing())
        {
            activity.theme = (SocialThemeDetail) success.data;
            activity.hideLoading();
        }
    }
}
