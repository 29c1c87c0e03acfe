package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

/**
 * Opens the big-image pager over all images, cover included, starting at the clicked picture.
 */
class PicClickListener implements android.view.View.OnClickListener {

	PicClickListener(ContentDetailLay lay, JoyPic pic) {
		this.lay = lay;
		this.pic = pic;
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> img = lay.getAllImgWithCover();
		// indexOf gives -1 when the picture's path is not in the list, and that -1 is passed on
		// unchanged.
		int num = img.indexOf(pic.path);
		ActivityRouter.getInstance().openBigImgPager(lay.context, img, num);
	}

	final ContentDetailLay lay;
	final JoyPic pic;
}
