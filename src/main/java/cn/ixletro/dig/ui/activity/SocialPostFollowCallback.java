package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * Data listener for follow/delete operations.
 */
class SocialPostFollowCallback implements DataListener {
    /**
     * With isEdit true, the messages describe a delete. With false, they describe a follow.
     */
    final SocialPostDetailNewActivity activity;
    final boolean isEdit;
    
    SocialPostFollowCallback(SocialPostDetailNewActivity activity, boolean isEdit) {
        this.activity = activity;
        this.isEdit = isEdit;
    }
    
    @Override
    public void onStart() {
        // Progress text reads deleting or following, depending on isEdit.
        activity.showLoading(activity.getString(isEdit ? R.string.w_deleting : R.string.w_following));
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
            // Success toasts use the same isEdit choice as the progress message.
            UiHelper.showToastRes(isEdit ? R.string.post_delete_success : R.string.post_follow_success, true);
        }
    }
}
