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

    ThemeLoadCallback(SocialThemeIntroActivity paramSocialThemeIntroActivity)
    {
        activity = paramSocialThemeIntroActivity;
    }

    @Override
    public void onStart()
    {
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail paramDataFail)
    {
        if (!activity.isFinishing())
        {
            Result.toastMsgByErrorCode(paramDataFail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess paramDataSuccess)
    {
        if (!activity.isFinishing())
        {
            activity.theme = (SocialThemeDetail) paramDataSuccess.data;
            activity.hideLoading();
        }
    }
}
