package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 裁剪
 */
class ChooseAvatarCropClickListener implements View.OnClickListener {

	final ChooseAvatarActivity activity;

	ChooseAvatarCropClickListener(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Forwards to onCrop; cropping happens in the activity.
		activity.onCrop();
	}
}
