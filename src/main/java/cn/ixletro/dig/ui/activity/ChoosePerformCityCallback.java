/*
 * Receives the perform-area list load for ChoosePerformCityActivity. Loading and error views
 * appear only while the activity has no areas yet, so a reload over existing data stays silent on
 * failure. A non-null result replaces activity.areas, redraws the screen and is stored through
 * AppSettings.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.PerformArea;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ChoosePerformCityCallback implements DataListener {
	
	final ChoosePerformCityActivity activity;
	
	ChoosePerformCityCallback(ChoosePerformCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (!activity.hasAreas()) {
			activity.showLoadingView();
		}
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (activity.isFinishing() == false) {
			if (!activity.hasAreas()) {
				Result.toastMsgByErrorCode(dataFail);
				activity.showErrorView();
			}
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (activity.isFinishing() == false) {
			if (success.data != null) {
				activity.areas = (List<PerformArea>) success.data;
				activity.refreshView();
				
				// Stored after the redraw, so the list on screen and the list saved are the same
				// object.
				AppSettings.saveAreas(activity.areas);
			}
			else if (!activity.hasAreas()) {
				activity.showErrorView();
			}
		}
	}
}
