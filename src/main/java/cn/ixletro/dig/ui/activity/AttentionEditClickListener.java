package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * The complete button closes the editor; each unfollow has already been sent.
 */
class AttentionEditClickListener implements View.OnClickListener {
    final AttentionEditActivity activity;

    AttentionEditClickListener(AttentionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
