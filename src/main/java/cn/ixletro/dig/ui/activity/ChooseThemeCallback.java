package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ChooseThemeCallback implements DataListener {
	final ChooseThemeActivity activity;
	
	ChooseThemeCallback(ChooseThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Content and tips are hidden first, so only the loading view shows during the request.
		activity.contentLayout.setVisibility(View.GONE);
		activity.tipsView.setVisibility(View.GONE);
		
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (activity.isFinishing() == false) {
			Result.toastMsgByErrorCode(dataFail);
			activity.showErrorView();
		}
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (activity.isFinishing() == false) {
			if (data.data != null) {
				List themes = (List) data.data;
				activity.hideLoading();
				
				// An empty list and a null first element both count as no themes and show the
				// empty tips.
				if (themes.isEmpty() || themes.get(0) == null) {
					activity.contentLayout.setVisibility(View.GONE);
					activity.tipsView.setVisibility(View.VISIBLE);
					activity.tipsView.hideAll();
				}
				else {
					activity.contentLayout.setVisibility(View.VISIBLE);
					activity.tipsView.setVisibility(View.GONE);
					activity.themeAdapter.setItems(themes);
				}
			}
			else {
				// A null payload shows the error view like a failure, but without a toast.
				activity.showErrorView();
			}
		}
	}
}
