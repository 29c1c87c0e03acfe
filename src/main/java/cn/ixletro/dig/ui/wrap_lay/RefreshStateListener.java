package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Notes on the list whether a pull refresh is running, then passes the code on to the listener
 * given to setRefreshListener, which may be null.
 */
class RefreshStateListener implements OnRefreshListener {
	final ListViewFriendly list;
	final OnRefreshListener listener;

	RefreshStateListener(ListViewFriendly list, OnRefreshListener listener) {
		this.list = list;
		this.listener = listener;
	}

	@Override
	public void onHeadStateChanged(int refreshType) {
		// 1 starts a refresh and 5 is its timeout; other codes leave the flag as it is.
		if (refreshType == 1) {
			list.refreshing = true;
		} else if (refreshType == 5) {
			list.refreshing = false;
		}
		if (listener != null) {
			listener.onHeadStateChanged(refreshType);
		}
	}
}
