/*
 * Opens the personal page for the userId of the UserForTicket captured at construction. The
 * container's context is used to start it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.UserForTicket;
import cn.ixletro.dig.logic.router.ActivityRouter;

class TicketUserClickListener implements View.OnClickListener {
	final TicketUserContainerLay container;
	final UserForTicket user;

	TicketUserClickListener(TicketUserContainerLay container, UserForTicket user) {
		this.container = container;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openPersonal(container.context, user.userId);
	}
}
