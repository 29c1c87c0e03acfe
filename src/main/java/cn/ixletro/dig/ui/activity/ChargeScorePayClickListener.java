/*
 * Asks the router to place a phone call, passing the trimmed app name from FormatUtils as the
 * value to call.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.FormatUtils;

/**
 * 拨打电话
 */
class ChargeScorePayClickListener implements View.OnClickListener {

	final ChargeScoreActivity activity;

	ChargeScorePayClickListener(ChargeScoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().callPhone(activity, FormatUtils.getAppNameTrimmed());
	}
}
