/*
 * Adjusts SendLongPostActivity's editing tools when the watched field gains or loses focus,
 * logging each change through DebugLog.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.DebugLog;

class TitleFocusListener implements View.OnFocusChangeListener {

    final SendLongPostActivity owner;

    TitleFocusListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DebugLog.traceFormat("edit title focus changed = %s", hasFocus);
        // Gaining focus binds the smiley picker to contentEdit, hides the photo and smiley buttons
        // and calls toggleKeyboard(false); losing focus only shows the buttons again.
        if (hasFocus) {
            owner.smileyPicker.bindEditText(owner.contentEdit, 30);
            owner.photoButton.setVisibility(View.GONE);
            owner.smileyButton.setVisibility(View.GONE);
            owner.toggleKeyboard(false);
        } else {
            owner.photoButton.setVisibility(View.VISIBLE);
            owner.smileyButton.setVisibility(View.VISIBLE);
        }
    }
}
