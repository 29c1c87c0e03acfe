/*
 * Touch feedback for a choice tile's title strip. Shown switches the strip to the selected
 * background and hidden restores the normal one, as wired by UiHelper.setTouchCallback in
 * ChoiceItemView.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

//背景的高亮状态
class ChoiceItemBgListener implements ViewEventListener {
	
	final ChoiceItemView owner;
	final RelativeLayout layout;
	
	ChoiceItemBgListener(ChoiceItemView owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onViewShown(View view) {
		layout.setBackgroundResource(R.drawable.bg_photo_selected);
	}

	@Override
	public void onViewHidden(View view) {
		layout.setBackgroundResource(R.drawable.bg_photo_normal);
	}

}
