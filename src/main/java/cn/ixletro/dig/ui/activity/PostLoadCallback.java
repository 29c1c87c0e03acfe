/*
 * Drives the post load of SocialPostDetailNewActivity: start hides the video player and shows the
 * loading page, failure toasts and shows the failure page, and success stores the SocialPost and
 * then either loads media info or reloads the post.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PostLoadCallback
    implements DataListener
{
    final SocialPostDetailNewActivity activity;

    PostLoadCallback(SocialPostDetailNewActivity postActivity)
    {
        activity = postActivity;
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
    public void onStart()
    {
        activity.videoPlayerView.setVisibility(View.GONE);
        activity.showLoadingView();
        // The comment bar is hidden only when no post is held yet, so a reload keeps it visible
        // for the post already shown.
        if (activity.post == null)
            activity.commentBarView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        if (!activity.isFinishing())
        {
            // A null or non-SocialPost payload is treated as a failure and shows the failure page,
            // without a toast.
            if ((success.data != null) && (success.data instanceof SocialPost))
            {
                activity.post = ((SocialPost)success.data);
                // hasMedia picks the path: media info is loaded first, otherwise the post is
                // reloaded straight away.
                if (activity.hasMedia())
                    activity.loadMediaInfo();
                else
                    activity.reloadPost();
            }
            else
            {
                activity.showErrorView();
            }
        }
    }
}
