/*
 * Takes a blurred bitmap for the UserHeadLay reached through its BackgroundBitmapCallback, stores
 * it as that layout's headBitmap and shows it in backgroundImage. Blur failures are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.util.BlurCallback;

class BackgroundImageCallback implements BlurCallback {
    final BackgroundBitmapCallback owner;

    BackgroundImageCallback(BackgroundBitmapCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBlurred(Bitmap result) {
        this.owner.owner.headBitmap = result;
        this.owner.owner.backgroundImage.setImageBitmap(result);
    }

    @Override
    public void onBlurFailed() {
    }
}
