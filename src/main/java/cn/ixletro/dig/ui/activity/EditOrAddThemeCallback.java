/*
 * Reports the theme submit for EditOrAddThemeActivity, whose isEditMode picks both the texts and
 * the ending. An edit shows the saved toast and closes the screen, while a new theme shows the
 * pending-review toast and moves to step 3.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/** 提交结果 */
class EditOrAddThemeCallback implements DataListener {
	final EditOrAddThemeActivity activity;
	EditOrAddThemeCallback(EditOrAddThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(
				activity.isEditMode ? 
						R.string.theme_saving : R.string.theme_creating));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			// On failure the screen stays open with its input intact.
			Result.toastMsgByErrorCode(dataFail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			if (activity.isEditMode) {
				UiHelper.showToastRes(R.string.theme_saved, true);
				activity.finish();
			}
			else {
				UiHelper.showToastRes(R.string.theme_created_wait_verify, true);
				activity.showStep(3);
			}
		}
	}
}
