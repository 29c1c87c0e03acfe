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
		// Takes a photo; it arrives in the activity's onImageChosen, which opens the clipper.
		activity.takePhoto();
	}
}
