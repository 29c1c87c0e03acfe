/*
 * Blur result handler chained from GiveRecordsBitmapCallback: it stores the blurred bitmap as the
 * activity's avatarBitmap and shows it in coverImage; a failed blur changes nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Bitmap;

import cn.ixletro.dig.util.BlurCallback;

class GiveRecordsImageSetCallback implements BlurCallback {
    final GiveRecordsBitmapCallback owner;

    GiveRecordsImageSetCallback(GiveRecordsBitmapCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBlurred(Bitmap blurBitmap) {
        owner.activity.avatarBitmap = blurBitmap;
        owner.activity.coverImage.setImageBitmap(blurBitmap);
    }

    @Override
    public void onBlurFailed() {
    }
}
