/*
 * Switches a JoyRefreshBtn's icon to its enabled background when a watched view is shown, and back
 * to its plain background when that view is hidden.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class RefreshBtnStateListener implements ViewEventListener {
	final JoyRefreshBtn btn;

	RefreshBtnStateListener(JoyRefreshBtn btn) {
		this.btn = btn;
	}
	
	@Override
	public void onViewShown(View view) {
		btn.icon.setBackgroundResource(R.drawable.refresh_merge_enable);
	}

	@Override
	public void onViewHidden(View view) {
		btn.icon.setBackgroundResource(R.drawable.refresh_merge);
	}
}
