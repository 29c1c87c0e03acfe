/*
 * Click handler that has ClipImgActivity crop the image and finish.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/** 提交裁剪图片*/
class ClipImgBackListener implements View.OnClickListener {
	final ClipImgActivity activity;
	
	ClipImgBackListener(ClipImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cropAndFinish();
	}
}
