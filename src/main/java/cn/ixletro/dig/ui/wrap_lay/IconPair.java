/*
 * Builds two image spans from two arrow drawables. Each drawable gets bounds of 15 by 15 dp
 * converted to pixels, and both spans get the same scale factor, so they render at matching size.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.util.UiHelper;

class IconPair {

	ScaleImageSpan firstIcon;

	ScaleImageSpan secondIcon;

	public IconPair(Context context, float scale) {
		Drawable d = context.getResources().getDrawable(R.drawable.up_arrow);
		d.setBounds(0, 0, UiHelper.dpToPx(context, 15), UiHelper.dpToPx(context, 15));
		firstIcon = new ScaleImageSpan(d);

		d = context.getResources().getDrawable(R.drawable.up_success);
		d.setBounds(0, 0, UiHelper.dpToPx(context, 15), UiHelper.dpToPx(context, 15));
		secondIcon = new ScaleImageSpan(d);

		firstIcon.setScale(scale);
		secondIcon.setScale(scale);
	}
}
