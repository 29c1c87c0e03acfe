/*
 * Forwards a click on a ChoiceItemView to that view's current ChoiceListener with its item, and
 * does nothing when no listener is set.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener {
	
	final ChoiceItemView owner;	
	
	ChoiceItemClickListener(ChoiceItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onClick(owner.item);
		}
	}
}
