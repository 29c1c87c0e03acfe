/*
 * Handles the reply to the parent-category request of a CategoryTabLayout, moving the layout
 * between the loading, failure and content states.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.ArrayList;

class CategoryLoadCallback implements DataListener {

	CategoryLoadCallback(CategoryTabLayout layout) {
		owner = layout;
	}

	@Override
	public void onFail(DataFail fail) {
		// A failure toasts the error and replaces the loading state from onStart with the failure
		// page.
		if (!owner.activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
			owner.showError();
		}
	}

	@Override
	public void onStart() {
		owner.showLoading();
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Nothing is touched once the activity is finishing.
		if (owner.activity.isFinishing()) {
			return;
		}
		if (success.data != null) {
			ArrayList<ArticleCategory> arraylist1 = (ArrayList<ArticleCategory>) success.data;
			ArrayList<ArticleCategory> arraylist = arraylist1;
			// The list is replaced rather than appended to, so categories and the tab views
			// rebuilt next stay index-aligned.
			if (arraylist != null) {
				owner.categories.clear();
				owner.categories.addAll(arraylist);
			}
			// Rebuilding the tabs selects index 0 when the list is non-empty, which also starts
			// the first article-list load.
			owner.refreshCategoryTabs();
			owner.setState(false);
		} else {
			// A success with null data shows the failure page, just like onFail.
			owner.showError();
		}
	}

	final CategoryTabLayout owner;
}
