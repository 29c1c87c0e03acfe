package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * Data listener for collecting or uncollecting the post.
 */
class CollectResultCallback implements DataListener {
    /**
     * With collected true, the messages describe a collect. With false, they describe an uncollect.
     */
    final SocialPostDetailNewActivity activity;
    final boolean collected;
    
    CollectResultCallback(SocialPostDetailNewActivity activity, boolean collected) {
        this.activity = activity;
        this.collected = collected;
    }
    
    @Override
    public void onStart() {
        // Progress text reads collecting or uncollecting, depending on collected.
        activity.showLoading(activity.getString(collected ? R.string.tips_creating_collection : R.string.tips_canceling_collection));
    }
    
    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(data);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            // Success toasts use the same choice as the progress message.
            UiHelper.showToastRes(collected ? R.string.tips_create_collection_success : R.string.tips_cancel_collection_success, true);
        }
    }
}
