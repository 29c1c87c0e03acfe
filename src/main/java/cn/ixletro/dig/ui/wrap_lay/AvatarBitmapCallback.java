/*
 * Receives the blurred avatar, shows it as the card background and stores it on the card,
 * recycling whichever bitmap it replaced.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.util.BlurCallback;

class AvatarBitmapCallback implements BlurCallback {

	final AvatarLoadCallback parent;

	AvatarBitmapCallback(AvatarLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onBlurred(Bitmap bitmap) {
		Bitmap old = this.parent.owner.avatarBitmap;
		this.parent.owner.avatarBitmap = bitmap;
		this.parent.owner.avatarBg.setImageBitmap(bitmap);
		// The identity check keeps the bitmap just shown from being recycled when the same one is
		// delivered again.
		if (old != null && old != bitmap) {
			old.recycle();
		}
	}

	@Override
	public void onBlurFailed() {
	}
}
