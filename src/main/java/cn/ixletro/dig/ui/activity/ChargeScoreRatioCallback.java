/*
 * Loads the exchange ratio for the charge screen: loading view first, then the "ratio" entry of
 * the reply's map is parsed into the activity's quantity and the count text refreshed.
 */
package cn.ixletro.dig.ui.activity;

import java.util.Map;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.FormatUtils;

/**
 * 获取兑换比例
 */
class ChargeScoreRatioCallback implements DataListener {

	final ChargeScoreActivity activity;
	
	ChargeScoreRatioCallback(ChargeScoreActivity act) {
		activity = act;
	}
	
	@Override
	public void onStart() {
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
			activity.showErrorView();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			Map<String, String> map = success.toMap();
			if (map != null) {
				activity.quantity = FormatUtils.parseIntOr(map.get("ratio"));
				
				// A null map or a quantity of zero or less leads to the error view, not the empty
				// view; the parsed value stays stored even then.
				if (activity.quantity > 0) {
					activity.showEmptyView(false);
					activity.refreshCountText();
					return;
				}
			}
			
			activity.showErrorView();
		}
	}
}
