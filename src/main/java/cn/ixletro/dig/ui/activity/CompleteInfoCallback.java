/*
 * Reports the profile save in CompleteInfoActivity. Start hides the keyboard and shows a saving
 * dialog, and an error shows a toast with the code and message. Success shows a toast, records a
 * sex change when one was made, broadcasts the complete-info action and closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class CompleteInfoCallback implements ResultListener {
	final CompleteInfoActivity activity;
	final String sex;
	
	CompleteInfoCallback(CompleteInfoActivity activity, String sex) {
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	public void onSuccess() {
		if (!activity.isFinishing()){
			activity.hideLoading();
			UiHelper.showToastRes(R.string.complete_info_saved, true);
			
			// Compares the chosen sex with the logged-in user's stored value; a null sex or a
			// logged-out session records nothing.
			if (sex != null && UserSession.getInstance().isLoggedIn() && 
					!sex.equals(UserSession.getInstance().getUser().sex)){
				StatManager.getInstance().recordChangeSex();
			}
			
			JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.COMPLETE_INFO", null);
			activity.finish();
		}
	}

	@Override
	public void onError(int errno, String strMsg) {
		if (!activity.isFinishing()){
			activity.hideLoading();
			Result.toastMsgByErrorCode(errno, strMsg);
		}
	}

	@Override
	public void onStart() {
		UiHelper.hideKeyboard(activity, activity.etName);
		activity.showLoading(activity.getString(R.string.complete_info_saving));
	}
}
