package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/** 提交结果 */
class EditOrAddThemeCallback implements DataListener {
	final EditOrAddThemeActivity activity;
	EditOrAddThemeCallback(EditOrAddThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// isEditMode picks the loading text here and the outcome below.
		activity.showLoading(activity.getString(
				activity.isEditMode ? 
						2131427588 : 2131427484));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(dataFail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			// Editing closes the screen. Adding stays open at step 3, a step where
			// EditThemeOnClickListener closes it.
			if (activity.isEditMode) {
				UiHelper.showToastRes(2131427642, true);
				activity.finish();
			}
			else {
				UiHelper.showToastRes(2131427829, true);
				activity.showStep(3);
			}
		}
	}
}
