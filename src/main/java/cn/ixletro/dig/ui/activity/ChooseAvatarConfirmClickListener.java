package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 确认
 */
class ChooseAvatarConfirmClickListener implements View.OnClickListener {

	final ChooseAvatarActivity activity;

	ChooseAvatarConfirmClickListener(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Picks a picture from the gallery; it arrives in the activity's onImageChosen.
		activity.pickImage();
	}
}
