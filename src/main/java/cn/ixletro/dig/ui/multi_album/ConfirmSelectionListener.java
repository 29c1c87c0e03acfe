/*
 * Back-arrow handler on the choose page: in recent-images mode with at least one image, and with
 * no directory page already beneath, it first opens the album directory, then always finishes this
 * page.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ConfirmSelectionListener implements View.OnClickListener{
    final AlbumChooseActivity activity;
    ConfirmSelectionListener(AlbumChooseActivity act){activity = act;}

    //返回或者打开目录.
    @Override
    public void onClick(View v) {
        ActivityRouter router = ActivityRouter.getInstance();
        if(!router.isAlbumDirUnderTop() && activity.latestOnly && !activity.images.isEmpty()) {
            router.openAlbumDir(activity, activity.images.size(), activity.images.get(0).path, activity.maxChoose, activity.maxTotal);
        }
        activity.finish();
    }
}
