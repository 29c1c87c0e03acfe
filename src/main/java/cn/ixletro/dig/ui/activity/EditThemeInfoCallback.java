/*
 * Reports the theme info save for EditThemeInfoActivity: a loading dialog while sending and a
 * toast for either outcome. On success it records a stat picked by modifyType before closing: 1
 * calls recordEditThemeInfo, 2 calls recordEditThemeDes, and other values record nothing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.R;

/** 接收结果 */
class EditThemeInfoCallback implements DataListener {
	
	final EditThemeInfoActivity activity;
	
	EditThemeInfoCallback(EditThemeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(R.string.theme_saving));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (activity.isFinishing() == false) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(dataFail);
		}
	}

	@Override
	public void onSuccess(DataSuccess dataSuccess) {
		if (activity.isFinishing() == false) {
			activity.hideLoading();
			
			Result.toastMsgBySuccess(dataSuccess);
			
			if (1 == activity.modifyType) {
				StatManager.getInstance().recordEditThemeInfo();
			} else if (2 == activity.modifyType) {
				StatManager.getInstance().recordEditThemeDes();
			}
			
			activity.finish();
		}
	}
}
