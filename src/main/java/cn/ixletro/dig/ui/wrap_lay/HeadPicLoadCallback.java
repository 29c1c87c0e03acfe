/*
 * Shows a loaded avatar only when the bitmap and user exist and the url equals
 * FormatUtils.withBaseUrl of the user's headPic. A late result for a different picture is
 * therefore dropped. Failures are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.FormatUtils;

class HeadPicLoadCallback implements LoadListener<String, Bitmap> {
    final UserHeadLay owner;

    HeadPicLoadCallback(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Bitmap result, String url) {
        if (result != null && this.owner.user != null && url != null && url.equals(FormatUtils.withBaseUrl(this.owner.user.headPic))) {
            this.owner.showBackground(result);
        }
    }

    @Override
    public void onFailure(Exception e, String url) {
    }
}
