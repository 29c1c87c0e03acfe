package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ScoreClickListener implements View.OnClickListener {

	/** The card, post row or user tab showing the level; its context opens the rules. */
	final View card;

	ScoreClickListener(View card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		// Opened from the level label (scoreLay).
		ActivityRouter.getInstance().openLebaRule2(card.getContext());
	}
}
