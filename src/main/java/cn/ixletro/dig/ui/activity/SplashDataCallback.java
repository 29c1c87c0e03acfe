/*
 * Receives the result of the splash screen's home data request. On success it stores and saves the
 * data, then either marks the splash as started at once when there is no start image, or loads
 * that image into the logo view. Missing data or a failure shows a refresh bar with the load
 * failed text.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;

import cn.ixletro.dig.data.model.HomeData;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.R;

class SplashDataCallback implements DataListener {

    final SplashActivity activity;

    SplashDataCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        // Results that arrive after the activity began finishing are ignored, so no views of a
        // closing page are touched.
        if (!activity.isFinishing()) {
            if (fail.result.code == -100) {
                activity.showRefreshBar(activity.getString(R.string.splash_load_failed));
            } else {
                activity.showRefreshBar(activity.getString(R.string.splash_load_failed));
            }
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            if (success.data != null) {
                activity.homeData = (HomeData) success.data;
                activity.saveHomeData();
                DebugLog.traceMessage("homeData = " + activity.homeData);
                // When the started flag is already set, no image is loaded, so SplashHandler can
                // proceed as soon as homeData is non-null.
                if (!activity.started) {
                    if (TextUtils.isEmpty(activity.homeData.startImage)) {
                        activity.started = true;
                    } else {
                        ImageLoader.buildStringBitmapRequest(activity, activity.homeData.startImage, -1, activity.imageCache).into(
                                activity.logoView);
                    }
                }
            } else {
                activity.showRefreshBar(activity.getString(R.string.splash_load_failed));
            }
        }
    }
}
