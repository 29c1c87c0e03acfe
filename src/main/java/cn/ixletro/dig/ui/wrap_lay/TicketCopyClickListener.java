/*
 * Opens the ticket user list with the text captured at construction. The container supplies only
 * the context used to start it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class TicketCopyClickListener implements View.OnClickListener {
	final TicketUserContainerLay container;
	final String copyText;

	TicketCopyClickListener(TicketUserContainerLay container, String copyText) {
		this.container = container;
		this.copyText = copyText;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openTicketUserList(container.context, copyText);
	}
}
