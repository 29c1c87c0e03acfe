package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

/**
 * A picture of the long post opens on its own in the big picture pager.
 */
class ImagePreviewClickListener implements View.OnClickListener {
    final LongPostDetailLay lay;
    final JoyPic image;

    ImagePreviewClickListener(LongPostDetailLay lay, JoyPic image) {
        this.lay = lay;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(image.path);
        ActivityRouter.getInstance().openBigImgPager(lay.context, urls, 0);
    }
}
