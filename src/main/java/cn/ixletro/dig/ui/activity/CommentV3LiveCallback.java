/*
 * Reports sending a comment from CommentV3Activity: a sending dialog, then a toast either way. On
 * success it records a post comment when the source is a post, then tells the activity that a
 * comment was added. On a failure whose result code is 4, it broadcasts the live-end action with
 * the share id and source, then closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.R;

class CommentV3LiveCallback implements DataListener {
	final CommentV3Activity activity;
	
	CommentV3LiveCallback(CommentV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(R.string.comment_sending));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(dataFail);

			// The error toast above is shown first; these null checks guard only the code 4
			// branch.
			if (dataFail != null && dataFail.result != null){
				if (4 == dataFail.result.code){
					Bundle bundle = new Bundle();
					// The bundle carries the id and source from extraData.paramShare under the
					// keys source_id and source.
					bundle.putString("source_id", activity.extraData.paramShare.id);
					bundle.putString("source", activity.extraData.paramShare.source);
					JoyApp.getInstance().sendBroadcastAction(
							"cn.ixletro.dig.action.LIVE_IS_END", bundle);
					activity.finish();
				}
			}
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgBySuccess(success);
			// Only a "post" source records the post comment with StatManager.
			if ("post".equals(activity.extraData.paramShare.source)){
				StatManager.getInstance().recordCommentsPost(
						activity.extraData.paramShare.id);
			}
			
			// The comment is announced only on success, so a failed send keeps the text.
			activity.notifyCommentAdded();
		}
	}
}
