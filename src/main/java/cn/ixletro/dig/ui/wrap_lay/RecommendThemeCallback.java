/*
 * Applies the recommended-theme load to RecommendThemeLay. Its data is cleared on start. If the
 * activity is still live, failure shows the error toast and empty state, and success hands the
 * list and response to setData.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class RecommendThemeCallback implements DataListener {
	final RecommendThemeLay owner;

	RecommendThemeCallback(RecommendThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// Data is cleared before any result arrives, so a failed reload ends with an empty list
		// showing the error state.
		owner.clearData();
	}

	@Override
	public void onFail(DataFail data) {
		if (owner.activity.isFinishing()) {
			return;
		}

		Result.toastMsgByErrorCode(data);
		owner.updateEmptyState(false, true);
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (owner.activity.isFinishing()) {
			return;
		}

		owner.setData((List) (data.data), data);
	}
}
