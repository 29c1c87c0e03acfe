/*
 * Keeps SendLongPostActivity's smiley toggle icon in step with a watched view: shown picks the
 * selected drawables, hidden picks the entry ones, and in each case isSmileyShown chooses between
 * the keyboard and the tool variant.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class LongPostIconToggleListener implements ViewEventListener {

    final SendLongPostActivity owner;

    LongPostIconToggleListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(View view) {
        owner.smileyToggleIcon.setImageResource(owner.isSmileyShown() ? R.drawable.ic_smiley_v3_keyboard_selected : R.drawable.ic_smiley_v3_tool_selected);
    }

    @Override
    public void onViewHidden(View view) {
        owner.smileyToggleIcon.setImageResource(owner.isSmileyShown() ? R.drawable.ic_smiley_v3_keyboard_entry : R.drawable.ic_smiley_v3_tool_entry);
    }
}
