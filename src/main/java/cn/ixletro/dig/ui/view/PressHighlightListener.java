/*
 * On onViewShown, sets the owner item's background to transparent; on onViewHidden, sets it back
 * to the background_normal color.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PressHighlightListener implements ViewEventListener
{
	final UserCenterItemView owner;
	
	PressHighlightListener(UserCenterItemView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onViewShown(View view)
	{
		owner.setBackgroundColor(owner.getResources().getColor(android.R.color.transparent));
	}
	
	@Override
	public void onViewHidden(View view)
	{
		owner.setBackgroundColor(owner.getResources().getColor(R.color.background_normal));
	}
}
