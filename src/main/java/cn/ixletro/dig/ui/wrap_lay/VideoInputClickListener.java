/*
 * On click, calls ActivityRouter.openVideoGuide with the context held by the owning VideoInputLay;
 * nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class VideoInputClickListener implements View.OnClickListener {
    final VideoInputLay owner;

    VideoInputClickListener(VideoInputLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openVideoGuide(this.owner.context);
    }
}
