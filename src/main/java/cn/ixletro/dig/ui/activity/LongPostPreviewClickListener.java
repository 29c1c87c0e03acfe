/*
 * Click handler that calls SendLongPostActivity's resetCover on every click, with no condition.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class LongPostPreviewClickListener implements View.OnClickListener {

    final SendLongPostActivity owner;

    LongPostPreviewClickListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resetCover();
    }
}
