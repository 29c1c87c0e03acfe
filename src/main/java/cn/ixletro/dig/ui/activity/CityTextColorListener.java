/*
 * Colors a city label while it is touched. Pressing sets the pressed color. Releasing reads a
 * Boolean selected flag from the view tag and uses the pressed color again when it is true, or the
 * normal dark color otherwise.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.util.ViewEventListener;

/** 按下时文字高亮，松开后按 tag 中的选中状态恢复文字颜色 */
class CityTextColorListener implements ViewEventListener {
	
	final ChoosePerformCityActivity activity;
	final TextView textView;
	
	CityTextColorListener(ChoosePerformCityActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onViewShown(View view) {
		textView.setTextColor(0xFFBBBBBB);
	}

	@Override
	public void onViewHidden(View view) {
		Object tag = textView.getTag();
		
		boolean selected = false;
		// A missing tag or a tag that is not a Boolean counts as not selected.
		if (tag != null && tag instanceof Boolean) {
			selected = (Boolean) tag;
		}
		textView.setTextColor(selected ? 
				0xFFBBBBBB : 0xFF222222);
	}
}
