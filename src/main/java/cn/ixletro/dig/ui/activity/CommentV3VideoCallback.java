/*
 * Handles the video lookup that comes before sending a video comment. When the result is a
 * YoukuVideo, it wraps it with sourceType into a JoyYouKuVideo and calls sendComment for sourceId.
 * Any other result goes through onFail, which hides loading and shows the send-failed message.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.data.model.YoukuVideo.JoyYouKuVideo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/** 获取到了优酷视频 */
class CommentV3VideoCallback implements DataListener {
	
	final CommentV3Activity activity;
	
	final String sourceId;
	final String sourceType;
	
	CommentV3VideoCallback(CommentV3Activity activity, String sourceId, String sourceType) {
		this.activity = activity;
		this.sourceId = sourceId;
		this.sourceType = sourceType;
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(R.string.comment_sending));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()){
			activity.hideLoading();
			UiHelper.showMessageRes(R.string.comment_send_failed);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()){
			if (success.data != null && success.data instanceof YoukuVideo){
				YoukuVideo youkuVideo = (YoukuVideo)success.data;
				DebugLog.traceFormat("youkuvideo = %s", youkuVideo);
				activity.sendComment(sourceId, 
						JoyYouKuVideo.getJoyYouKuVideo(youkuVideo, sourceType));
			}
			else {
				// Passing null works because onFail never reads its argument.
				onFail((DataFail)null);
			}
		}
	}
}
