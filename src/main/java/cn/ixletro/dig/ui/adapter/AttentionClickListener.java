/*
 * Turns a tap on a user row's attention button into a doAttention call on the row's holder.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.UserOper;

class AttentionClickListener implements View.OnClickListener {

	final UserOperHolder holder;

	AttentionClickListener(UserOperHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		UserOper user = holder.getUserOper();
		if (user != null) {
			// Passing the negated flag requests the opposite of the current state, so an attended
			// user gets the un-attend call.
			holder.doAttention(user, !user.isHasAttentioned());
		}
	}
}
