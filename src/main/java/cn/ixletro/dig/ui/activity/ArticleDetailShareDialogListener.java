/*
 * Dialog click handler that starts the activity's video with the title and URL captured at
 * construction; the button index is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class ArticleDetailShareDialogListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;
    final String title;
    final String url;

    ArticleDetailShareDialogListener(ArticleDetailActivity activity, String title, String url){
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startVideo(title, url);
    }
}
