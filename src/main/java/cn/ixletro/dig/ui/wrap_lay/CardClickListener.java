/*
 * Opens the personal page of the card's current user on a tap; before any user is set, a tap does
 * nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class CardClickListener implements View.OnClickListener {

	final UserCardLay card;

	CardClickListener(UserCardLay card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		if (card.user != null) {
			ActivityRouter.getInstance().openPersonal(card.activity, card.user.id);
		}
	}
}
