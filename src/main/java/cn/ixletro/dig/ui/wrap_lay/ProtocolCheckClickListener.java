/*
 * Click listener that flips the owner's read flag by passing the negation of its current value to
 * setIsReaded.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ProtocolCheckClickListener implements View.OnClickListener {

	final ReadProtocolTxt owner;

	ProtocolCheckClickListener(ReadProtocolTxt owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setIsReaded(!owner.readed);
	}

}
