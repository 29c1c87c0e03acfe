/*
 * Click handler that hands the bind form to the activity's submitBind.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 提交绑定表单
 */
class BindPhoneSubmitClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneSubmitClickListener(BindPhoneActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.submitBind();
	}
}
