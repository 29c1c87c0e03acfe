package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

/**
 * Keeps playing on the mobile network once the user agrees.
 */
class NetworkVideoPromptHandler implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    NetworkVideoPromptHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playVideo();
    }
}
