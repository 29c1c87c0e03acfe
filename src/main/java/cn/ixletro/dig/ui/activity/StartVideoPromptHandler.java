package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

/**
 * Starts the video once the user agrees to play on the mobile network.
 */
class StartVideoPromptHandler implements DialogInterface.OnClickListener {
    final DetailActivity activity;
    final String title;
    final String url;

    StartVideoPromptHandler(DetailActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startVideo(title, url);
    }
}
