/*
 * On click, starts SendLongPostActivity's image picking with pickImages(true, false), but only
 * while the cover layout holds no image yet.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class LongPostSubmitClickListener implements View.OnClickListener {

    final SendLongPostActivity owner;

    LongPostSubmitClickListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!owner.coverLayout.hasImage())
            owner.pickImages(true, false);
    }
}
