/*
 * Drives a ThemeHeaderList through one data load. On start it may reset the list; afterwards it
 * puts the results or an empty state in place, but only while the activity is not finishing.
 * withHead marks a load that also fills the header.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ContentLoadCallback implements DataListener {

	final ThemeHeaderList host;
	final boolean withHead;

	ContentLoadCallback(ThemeHeaderList host, boolean withHead) {
		super();
		this.host = host;
		this.withHead = withHead;
	}

	@Override
	public void onStart() {
		// Only a load with the head clears old data and hides the header first; a load without it
		// leaves the existing data and header as they are.
		if (withHead) {
			host.reload();
			host.clearData();
			host.headerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFail(DataFail result) {
		if (!host.activity.isFinishing()) {
			Result.toastMsgByErrorCode(result);
			host.updateEmptyState(result.hasNext, result.noMore);
		}
	}

	@Override
	public void onSuccess(DataSuccess result) {
		if (!host.activity.isFinishing()) {
			List data = (List) result.data;
			if (withHead) {
				// The header needs at least three items. With null data or two or fewer items,
				// nothing is set and the list shows an empty state with no next page.
				if (data != null && data.size() >= 3) {
					host.setHeadLay(data);
					host.setData(data, result);
				} else {
					host.updateEmptyState(false, true);
				}
			} else {
				host.setData(data, result);
			}
		}
	}

}
