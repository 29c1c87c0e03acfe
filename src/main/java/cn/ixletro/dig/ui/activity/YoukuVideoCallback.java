/*
 * Handles a video lookup for SendPostV3Activity. A sending message shows on start. A valid
 * YoukuVideo result is wrapped with dataId by getJoyYouKuVideo and sent with the current content
 * through sendVideoPost. Failure, or data that is missing, of another type or not valid, hides
 * loading and shows send_video_failed.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

class YoukuVideoCallback implements DataListener {

    final SendPostV3Activity owner;

    final String dataId;

    YoukuVideoCallback(SendPostV3Activity owner, String dataId) {
        this.owner = owner;
        this.dataId = dataId;
    }

    @Override
    public void onStart() {
        owner.showLoading(owner.getString(R.string.sending));
    }

    @Override
    public void onFail(DataFail failResult) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            UiHelper.showMessageRes(R.string.send_video_failed);
        }
    }

    @Override
    public void onSuccess(DataSuccess successResult) {
        if (!owner.isFinishing()) {
            // Each failed check breaks to onFail(null) below, which shows the same fixed message
            // whatever the cause.
            do {
                if (successResult.data == null || !(successResult.data instanceof YoukuVideo)) {
                    break;
                }
                YoukuVideo video = (YoukuVideo)successResult.data;
                DebugLog.traceFormat("youkuvideo = %s", video);
                if (video == null || !video.isValid()) break;

                // Loading is not hidden on this path before sendVideoPost runs.
                owner.sendVideoPost(owner.getContent(),
                                    YoukuVideo.JoyYouKuVideo.getJoyYouKuVideo(video, dataId));

                return;
            } while (false);

            onFail(null);
        }
    }
}
