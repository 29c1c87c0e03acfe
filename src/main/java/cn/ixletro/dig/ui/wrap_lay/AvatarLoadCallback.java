/*
 * Handles the avatar load for a user card: a loaded bitmap is blurred and passed on, while a
 * failed load falls back to a default background.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.ImageBlur;

class AvatarLoadCallback implements LoadListener<String, Bitmap> {

	final UserCardLay owner;

	AvatarLoadCallback(UserCardLay owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Bitmap bitmap, String url) {
		ImageBlur.blurAsync(bitmap, 9, new AvatarBitmapCallback(this));
	}

	@Override
	public void onFailure(Exception e, String url) {
		// Reuses the blurred default kept from an earlier failure; otherwise it shows the raw
		// drawable at once and blurs a bitmap copy in the background.
		if (owner.bgBitmap != null) {
			owner.avatarBg.setImageBitmap(owner.bgBitmap);
		} else {
			owner.avatarBg.setImageResource(R.drawable.pic_banner_merch_bg);
			ImageLoader.loadResourceBitmap(owner.activity, R.drawable.pic_banner_merch_bg, new DefaultAvatarCallback(this));
		}
	}
}
