/*
 * Hands each loaded bitmap for its UserHeadLay to ImageBlur.blurAsync with a
 * BackgroundImageCallback, which displays the blurred result. Load failures are ignored and change
 * nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.ImageBlur;

class BackgroundBitmapCallback implements LoadListener<Integer, Bitmap> {
    final UserHeadLay owner;

    BackgroundBitmapCallback(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Bitmap result, Integer param) {
        ImageBlur.blurAsync(result, 9, new BackgroundImageCallback(this));
    }

    @Override
    public void onFailure(Exception e, Integer param) {
    }
}
