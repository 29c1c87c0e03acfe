/*
 * Click handler for the sort header button that clears LetterIndexView's filter.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
	final LetterIndexView owner;

	ResetClickListener(LetterIndexView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.reset();
	}
}
