/*
 * Gets the default banner drawable as a bitmap after an avatar load fails and hands it to the blur
 * step; a failed load leaves the drawable already shown.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.ImageBlur;

class DefaultAvatarCallback implements LoadListener<Integer, Bitmap> {
	final AvatarLoadCallback parent;

	DefaultAvatarCallback(AvatarLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Bitmap bitmap, Integer resID) {
		ImageBlur.blurAsync(bitmap, 9, new BlurBitmapCallback(this));
	}

	@Override
	public void onFailure(Exception e, Integer resID) {
	}
}
