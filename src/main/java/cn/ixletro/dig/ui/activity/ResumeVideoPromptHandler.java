package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

/**
 * Resumes the paused video once the user agrees to play on the mobile network.
 */
class ResumeVideoPromptHandler implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    ResumeVideoPromptHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playVideo();
    }
}
