/*
 * Follows or unfollows a theme through ThemeService and reports the outcome with the loading
 * dialog, a toast and an optional FollowStateListener. followTheme ignores an empty theme id, then
 * calls buildAttention to follow or toggleAttention to unfollow, each with a listener from
 * createCallback whose refresh flag equals isFollow. The context is cast to Activity on each path,
 * so it must be one.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

public class ThemeFollowAction {
	Context context;

	private ThemeService dataService;
	private FollowStateListener listener;

	public ThemeFollowAction(Context context) {
		this.context = context;
		dataService = new ThemeService();
	}

	private DataListener createCallback(final String themeId, final String themeName, final boolean refresh) {
		return new DataListener() {
			@Override
			public void onStart() {
				// Only a follow clears the dialog message at start.
				if(refresh){
					UiHelper.clearDialogMessage(context);
				}
			}

			@Override
			public void onFail(DataFail result) {
				// Results that arrive after the Activity starts finishing are dropped, along with
				// the listener notification.
				if (((Activity)context).isFinishing() )
					return;
				UiHelper.dismissLoading(context);
				Result.toastMsgByErrorCode(result);
			}

			@Override
			public void onSuccess(DataSuccess result) {
				if (((Activity)context).isFinishing() )
					return;
				// Only a successful follow records the theme id with StatManager; an unfollow leaves
				// StatManager untouched.
				if(refresh){
					StatManager.getInstance().recordAttentionTheme(themeId);
				}
				UiHelper.dismissLoading(context);
				Result.toastMsgBySuccess(result);
				notifyListener(refresh);
			}
		};
	}

	/**
	 * Does nothing while no listener is set; otherwise true means the follow request succeeded and
	 * false means the unfollow did.
	 */
	final void notifyListener(boolean followed) {
		if (listener != null) {
			listener.onFollowChanged(followed);
		}
	}
	
	public void followTheme(String themeId, String themeName, String subject, boolean isFollow) {
		if(TextUtils.isEmpty(themeId)){
			return;
		}
		
		if(isFollow){
			dataService.buildAttention((Activity)context, themeId, createCallback(themeId, themeName, true));
		}else{
			// The unfollow call also passes subject and a fixed true flag.
			dataService.toggleAttention((Activity)context, themeId, subject, true, createCallback(themeId, themeName, false));
		}
	}
}
