/*
 * Maps a picture-source choice onto CommentV3Activity: value 0 calls choosePictureSource(true),
 * value 1 calls it with false, and other values are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.ValueListener;

/** 上传图片时拍摄和选择的回调 */
class CommentV3SortListener implements ValueListener {
	
	final CommentV3Activity activity;
	
	CommentV3SortListener(CommentV3Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onValueChanged(int value) {
		switch (value) {
		case 0:
			activity.choosePictureSource(true);
			break;
			
		case 1:
			activity.choosePictureSource(false);
			break;
		}
	}
}
