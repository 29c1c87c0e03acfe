/*
 * Click handler for one letter cell that forwards its letter to LetterIndexView.selectLetter.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class LetterClickListener implements View.OnClickListener
{
	final LetterIndexView owner;
	final String letter;
	
	LetterClickListener(LetterIndexView owner, String letter)
	{
		this.owner = owner;
		this.letter = letter;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.selectLetter(letter);
	}
}
