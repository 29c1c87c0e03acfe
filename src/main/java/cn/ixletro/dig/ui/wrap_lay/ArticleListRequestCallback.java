/*
 * Applies the reply to a ThemeTypeTabLay list request to the owner's listView. It captures the tab
 * index and filter letter in use when the request was made. A failure or success is applied only
 * while the activity is still running and the owner still shows that tab; on tab 0 the filter
 * letter must also still match.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ArticleListRequestCallback implements DataListener {

	ArticleListRequestCallback(ThemeTypeTabLay tab, int i, String s,
			boolean flag) {
		owner = tab;
		requestIndex = i;
		filterLetter = s;
		shouldRefresh = flag;
	}

	@Override
	public void onStart() {
		// A refresh resets the list and empties its rows before any data arrives, so old rows
		// never mix with the new page.
		if (shouldRefresh) {
			owner.listView.reload();
			owner.listView.clearData();
		}
	}

	@Override
	public void onFail(DataFail datafail) {
		// Example: a request made on tab 0 with letter A, answered after the user picks letter B,
		// fails the letter check and is dropped; tabs other than 0 skip the letter check.
		if (!owner.activity.isFinishing()
				&& owner.currentTab == requestIndex
				&& (owner.currentTab != 0 || owner.filterBar
						.getCurFilterLetter().equals(filterLetter))) {
			Result.toastMsgByErrorCode(datafail);
			owner.listView
					.updateEmptyState(datafail.hasNext, datafail.noMore);
		}
	}

	@Override
	public void onSuccess(DataSuccess datasuccess) {
		if (!owner.activity.isFinishing()
				&& owner.currentTab == requestIndex
				&& (owner.currentTab != 0 || owner.filterBar
						.getCurFilterLetter().equals(filterLetter))) {
			List list = (List) datasuccess.data;
			owner.listView.setData(list, datasuccess);
		}
	}

	final ThemeTypeTabLay owner;
	final int requestIndex;
	final String filterLetter;
	final boolean shouldRefresh;
}
