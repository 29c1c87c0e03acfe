/*
 * Dialog click handler tied to one article activity; the button index is ignored, so every button
 * it is set on has the same effect.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class ArticleDetailExitDialogListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleDetailExitDialogListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Resumes the video whichever dialog button was pressed.
        activity.resumeVideo();
    }
}
