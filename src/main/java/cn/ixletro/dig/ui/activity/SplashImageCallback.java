/*
 * Reacts to the splash start image load. A result whose key equals the start image with the base
 * url applied starts the fade animation on the logo view. A failure sets the started flag
 * directly, so the splash stops waiting.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Bitmap;

import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.util.FormatUtils;

class SplashImageCallback implements LoadListener<String, Bitmap> {

    final SplashActivity activity;

    SplashImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap data, String requestKey) {
        if (requestKey != null && activity.homeData != null && requestKey.equals(FormatUtils.withBaseUrl(activity.homeData.startImage))) {
            activity.logoView.startAnimation(activity.fadeAnimation);
        }
    }

    @Override
    public void onFailure(Exception error, String requestKey) {
        activity.started = true;
    }
}
