/*
 * Finishes the hosting Activity when a photo is tapped, ignoring taps that come within 500 ms of
 * the adapter's startTime. A tap 300 ms after startTime does nothing, as does one at exactly 500
 * ms.
 */
package cn.ixletro.dig.ui.pager;

import android.app.Activity;
import android.view.View;

import image.zoom.i;

class PhotoTapFinishListener implements i {

    final PhotoUrlPagerAdapter adapter;

    PhotoTapFinishListener(PhotoUrlPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        if (System.currentTimeMillis() - adapter.startTime > 500) {
            if (adapter.a instanceof Activity) {
                ((Activity) adapter.a).finish();
            }
        }
    }
}
