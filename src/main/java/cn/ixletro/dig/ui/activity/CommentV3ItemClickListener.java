/*
 * Handles taps in the picture grid, where an index equal to the picture count is the trailing add
 * tile. For example, with 2 pictures, index 2 opens the picker, while 0 or 1 removes that picture.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.PicSelectListener;

/** 图片项的点击处理 */
class CommentV3ItemClickListener implements PicSelectListener {
	final CommentV3Activity activity;
	
	CommentV3ItemClickListener(CommentV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		if (index == activity.picturePaths.size()) {
			//点击添加图片项时弹出选择界面
			activity.pickPictures();
		}
		else {
			//删除一个图片
			activity.removePicture(index);
		}
	}
}
