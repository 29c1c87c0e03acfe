/*
 * Receives a loaded bitmap for the give-records screen and passes it to ImageBlur.blurAsync, with
 * 3 as its second argument. The bitmap is used only if it still matches the current records'
 * cover; load failures are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.ImageBlur;

class GiveRecordsBitmapCallback implements LoadListener<String, Bitmap> {
    final GiveRecordsActivity activity;

    GiveRecordsBitmapCallback(GiveRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap bitmap, String url) {
        // The URL is compared with the cover after FormatUtils.withBaseUrl, so a bitmap from an
        // older or unrelated request is dropped.
        if (bitmap != null && activity.records != null
                && url != null && url.equals(FormatUtils.withBaseUrl(activity.records.cover))) {
            ImageBlur.blurAsync(bitmap, 3, new GiveRecordsImageSetCallback(this));
        }
    }

    @Override
    public void onFailure(Exception e, String url) {
    }
}
