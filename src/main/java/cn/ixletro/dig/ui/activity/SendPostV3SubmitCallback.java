/*
 * Handles the send-post request for SendPostV3Activity. Start shows a sending message and failure
 * hides it and toasts. Success hides it, toasts, records a create-post statistic for themeId,
 * broadcasts SEND_POST with dataId under theme_id, and finishes the activity. If the result data
 * parses as JSON with a postId, the post detail then opens.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;

import org.json.JSONException;
import org.json.JSONObject;

class SendPostV3SubmitCallback implements DataListener {

    final SendPostV3Activity owner;

    final String dataId;

    SendPostV3SubmitCallback(SendPostV3Activity activity, String dataId) {
        this.owner = activity;
        this.dataId = dataId;
    }

    @Override
    public void onStart() {
        if (!owner.isFinishing()) {
            owner.showLoading(owner.getString(R.string.sending));
        }
    }

    @Override
    public void onFail(DataFail failResult) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgByErrorCode(failResult);
        }
    }

    @Override
    public void onSuccess(DataSuccess successResult) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgBySuccess(successResult);
            StatManager.getInstance().recordCreatePost(owner.themeId);

            Bundle bundle = new Bundle();
            bundle.putString("theme_id", dataId);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.SEND_POST", bundle);
            // finish() only marks the activity as finishing, so it can still serve as the context
            // passed to openPostDetail below.
            owner.finish();

            // 跳转到帖子详情
            if (successResult.data != null) {
                // The data object's toString must yield JSON text; for example {"postId":"12"}
                // opens post 12, while unparsable text is only logged and the detail is skipped.
                String data = successResult.data.toString();
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.has("postId")) {
                        String postId = json.optString("postId");
                        ActivityRouter.getInstance().openPostDetail(owner, postId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
