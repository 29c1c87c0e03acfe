/*
 * Shows a blurred bitmap as the UserHeadLay background and stores it in bgBitmap. The bitmap
 * stored before is recycled afterwards, unless it is null or the same object. By then it is no
 * longer the one displayed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.util.BlurCallback;

class HeadBitmapCallback implements BlurCallback {
    final UserHeadLay owner;

    HeadBitmapCallback(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onBlurred(Bitmap result) {
        Bitmap temp = this.owner.bgBitmap;
        this.owner.bgBitmap = result;
        this.owner.backgroundImage.setImageBitmap(result);
        if (temp != null && temp != result) {
            temp.recycle();
        }
    }

    @Override
    public void onBlurFailed() {
    }
}
