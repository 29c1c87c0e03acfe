/*
 * On click, asks BigImgPagerActivity to save the image it currently shows.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 大图浏览页右下角按钮：保存当前图片
 */
class BigImgCloseListener implements View.OnClickListener {

	final BigImgPagerActivity activity;

	BigImgCloseListener(BigImgPagerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.saveCurrentImage();
	}
}
