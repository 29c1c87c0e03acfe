/*
 * Last step of the fallback chain: stores the blurred default image as the card's bgBitmap, so
 * later load failures reuse it, and shows it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.util.BlurCallback;

class BlurBitmapCallback implements BlurCallback {

	final DefaultAvatarCallback parent;

	BlurBitmapCallback(DefaultAvatarCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onBlurred(Bitmap bitmap) {
		this.parent.parent.owner.bgBitmap = bitmap;
		parent.parent.owner.avatarBg.setImageBitmap(bitmap);
	}

	@Override
	public void onBlurFailed() {
	}
}
