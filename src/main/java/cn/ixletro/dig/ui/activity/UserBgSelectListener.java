/*
 * Acts on a tapped background tile. Type 1 takes a photo and type 2 picks from the album. Type 3
 * uploads a null path, and type 4 uploads the tile's own image; a null item or any other type does
 * nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;

/** 选择了操作 */
class UserBgSelectListener implements ChoiceListener {
	
	final ChooseUserBgActivity activity;
	
	UserBgSelectListener(ChooseUserBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ChoiceItem item) {
		if (item == null) {
			return;
		}
		
		switch (item.type) {
		case 1:
			activity.takePhoto();
			break;
			
		case 2:
			activity.pickImage();
			break;
		case 3:
			// Runs only when a background is currently set, so choosing the default again while
			// none is set does nothing.
			if (!TextUtils.isEmpty(activity.currentBgUrl)) {
				activity.uploadFromPath(null);
			}
			break;
		case 4:
			// Skips the upload when this image is already the current background.
			if (activity.currentBgUrl == null || 
					!activity.currentBgUrl.equals(item.value)) {
				activity.uploadFromPath(item.value);
			}
			break;
		}
	}
	
}
