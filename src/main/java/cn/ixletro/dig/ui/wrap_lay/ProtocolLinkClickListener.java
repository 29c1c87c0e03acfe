/*
 * Click listener that opens the owner's protocol address in the in-app web page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ProtocolLinkClickListener implements View.OnClickListener {

	final ReadProtocolTxt owner;

	ProtocolLinkClickListener(ReadProtocolTxt owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// An empty or null address does nothing, so the click is ignored until one is set.
		if (!TextUtils.isEmpty(owner.protocolUrl)) {
			ActivityRouter.getInstance().openWeb(owner.context, owner.protocolUrl, null);
		}
	}

}
