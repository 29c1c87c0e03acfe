/*
 * Handles the media lookup of SocialPostDetailNewActivity: failure or success both end in
 * reloadPost, and on success a YoukuVideoUrl payload is stored in videoUrl first.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.YoukuVideoUrl;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.DebugLog;

class MediaLoadCallback
    implements DataListener
{
    final SocialPostDetailNewActivity activity;

    MediaLoadCallback(SocialPostDetailNewActivity postActivity)
    {
        activity = postActivity;
    }

    @Override
    public void onFail(DataFail fail)
    {
        // A failed lookup still reloads the post and leaves videoUrl as it was.
        if (!activity.isFinishing())
            activity.reloadPost();
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(DataSuccess success)
    {
        if (!activity.isFinishing())
        {
            // Any other payload keeps the earlier videoUrl, which may be null; the trace logs
            // whichever value is held.
            if ((success.data != null) && ((success.data instanceof YoukuVideoUrl)))
                activity.videoUrl = ((YoukuVideoUrl)success.data);
            DebugLog.traceFormat("get youku video url = %s", new Object[] { activity.videoUrl });
            activity.reloadPost();
        }
    }
}
