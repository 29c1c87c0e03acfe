/*
 * Receives the remind-message result for MessageTipLay and applies it to the tips; start and
 * failure are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class NewsTimeCallback implements DataListener {

	final MessageTipLay owner;

	NewsTimeCallback(MessageTipLay messageLay) {
		this.owner = messageLay;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFail(DataFail error) {

	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Skips the update once the activity is finishing, and ignores empty data or any payload
		// that is not a NewsTimeDetail.
		if (!owner.activity.isFinishing() && success.data != null){
			if (success.data instanceof NewsTimeDetail){
				NewsTimeDetail detail = (NewsTimeDetail) success.data;
				owner.applyDetail(detail);
			}
		}
	}
}
