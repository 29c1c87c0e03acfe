/*
 * Finishes the intro when the clicked image is the last page's image, compared by drawable id
 * against the entry of pageImageIds at pageCount minus 1. Clicks on other pages do nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class IntroduceImageClickListener implements android.view.View.OnClickListener {

    final int resId;
    final cn.ixletro.dig.ui.activity.IntroduceImageAdapter owner;

    IntroduceImageClickListener(cn.ixletro.dig.ui.activity.IntroduceImageAdapter owner, int resId) {
        this.owner = owner;
        this.resId = resId;
    }

    @Override
    public void onClick(View v) {
        if (resId == ((Integer) owner.activity.pageImageIds.get(owner.activity.pageCount - 1)).intValue()) {
            owner.activity.finishIntroduce();
        }
    }
}
