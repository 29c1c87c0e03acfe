/*
 * Handles the expand arrow. When unfiltered it reselects the last letter, or "A" if none, which
 * also expands the grid; otherwise it flips the grid open or shut.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
	final LetterIndexView owner;

	ToggleClickListener(LetterIndexView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.isUnfiltered())
		{
			owner.selectLetter(owner.curFilterLetter);
		}
		else
		{
			owner.setExpanded(!owner.expanded);
		}
	}
}
