package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Loads the theme detail. notifySignal releases the threads that ThemeDetailLoadCallback parks in
 * waitForSignal.
 */
class ThemeDetailInfoListener
    implements DataListener
{
    final SocialThemeDetailActivity activity;
    final boolean forceRefresh;

    ThemeDetailInfoListener(SocialThemeDetailActivity detailActivity, boolean force)
    {
        activity = detailActivity;
        forceRefresh = force;
    }

    @Override
    public void onFail(DataFail fail)
    {
        if (!activity.isFinishing())
        {
            activity.resetListState();
            // Without a forced refresh, a failure stays silent.
            if (forceRefresh)
            {
                Result.toastMsgByErrorCode(fail);
                activity.showErrorView();
            }
        }
        // Sent on every failure, so no post result waits for a theme that will not come.
        activity.notifySignal();
    }

    @Override
    public void onStart()
    {
        // A forced refresh reloads posts if a theme is already shown. Otherwise it clears the
        // header and shows the loading state.
        if (forceRefresh)
        {
            if (activity.theme != null)
            {
                activity.postList.reload();
            }
            else
            {
                activity.bindHeader(false);
                activity.showLoadingView();
            }
        }
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        if (!activity.isFinishing())
        {
            activity.resetListState();
            // A null or non-SocialThemeDetail payload falls through to the error path below.
            if ((success.data != null) && ((success.data instanceof SocialThemeDetail)))
            {
                activity.theme = ((SocialThemeDetail)success.data);
                if (activity.theme != null)
                {
                    // The loading page is hidden before onThemeLoaded, and the signal goes last
                    // so waiting threads see the loaded theme.
                    activity.hideLoading();
                    activity.onThemeLoaded(forceRefresh);
                    activity.notifySignal();
                    return;
                }
            }
            if (forceRefresh)
            {
                activity.showErrorView();
            }
        }
        activity.notifySignal();
    }
}
