package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Post list callback for the theme page. Results that arrive before the theme itself wait on a
 * separate thread.
 */
class ThemeDetailLoadCallback
    implements DataListener
{
    final SocialThemeDetailActivity activity;
    final boolean forceRefresh;

    ThemeDetailLoadCallback(SocialThemeDetailActivity detailActivity, boolean force)
    {
        activity = detailActivity;
        forceRefresh = force;
    }

    @Override
    public void onFail(DataFail fail)
    {
        if (!activity.isFinishing())
        {
            // Theme not ready yet: wait for it off the UI thread before handling the result
            if (!activity.hasTheme() && !activity.isErrorViewShown())
            {
                new ThemeDetailReloadThread(this).start();
            }
            else if (activity.hasTheme())
            {
                // A forced refresh suppresses the error toast. The empty state still updates from
                // the failure's paging flags.
                if (!forceRefresh)
                    Result.toastMsgByErrorCode(fail);
                activity.postList.updateEmptyState(fail.hasNext, fail.noMore);
            }
        }
    }

    @Override
    public void onStart()
    {
        // Only a forced refresh of an already loaded theme reloads the list and turns the
        // adapter's footer back to its progress view.
        if (activity.hasTheme() && forceRefresh)
        {
            activity.postList.reload();
            activity.postAdapter.setFootVisible(false);
        }
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        if (!activity.isFinishing())
        {
            // With no theme and the failure page shown, the result is dropped.
            if (!activity.hasTheme() && !activity.isErrorViewShown())
            {
                new ThemeDetailCheckThread(this, success).start();
            }
            else if (activity.hasTheme())
            {
                activity.bindPosts(forceRefresh, success);
            }
        }
    }
}
