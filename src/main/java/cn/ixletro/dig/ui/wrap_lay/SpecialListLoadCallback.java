/*
 * Handles the item-list reply for the category selected in a CategoryTabLayout. It keeps the
 * parent id captured at request time. A result is applied only while the activity runs and that id
 * is still current, so late replies for another category are dropped. A successful page also sets
 * the adapter's attention mode and the no-more footer.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class SpecialListLoadCallback implements DataListener {

	SpecialListLoadCallback(CategoryTabLayout tab, String s, boolean tag) {
		owner = tab;
		parentId = s;
		refresh = tag;
	}

	@Override
	public void onFail(DataFail fail) {
		if (!owner.activity.isFinishing()) {
			// Example: a request for parent id A that fails after the user switched to B shows no
			// toast and leaves B's list alone.
			if (!parentId.equals(owner.getCurSpecialParentId())) {
				return;
			}
			Result.toastMsgByErrorCode(fail);
			owner.listView.updateEmptyState(fail.hasNext, fail.noMore);
		}
	}

	@Override
	public void onStart() {
		// Only refresh loads clear the list before data arrives.
		if (refresh) {
			owner.listView.reload();
			owner.listView.clearData();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!owner.activity.isFinishing()) {
			if (!parentId.equals(owner.getCurSpecialParentId())) {
				return;
			}
			// Null data leaves the list unchanged.
			if (success.data != null) {
				List<ArticleCategory> articleCategorys = (List<ArticleCategory>) success.data;

				// The placeholder is used only on the last page of a non-empty list whose category
				// is enterable; every other page keeps the normal footer and turns attention off.
				if (articleCategorys != null && !articleCategorys.isEmpty()
						&& success.noMore && owner.isCurrentEnterable()) {
					// An empty trailing item takes the place of the no-more footer
					articleCategorys
							.add(articleCategorys.size(), new ArticleCategory());
					owner.listView.getListViewInner()
							.setForceHideNoMoreFoot(true);
					owner.adapter.setAttentionEnabled(true);
				} else {
					owner.listView.getListViewInner()
							.setForceHideNoMoreFoot(false);
					owner.adapter.setAttentionEnabled(false);
				}
				owner.listView.setData(articleCategorys, success);
			}
		}
	}

	final CategoryTabLayout owner;
	final String parentId;
	final boolean refresh;
}
