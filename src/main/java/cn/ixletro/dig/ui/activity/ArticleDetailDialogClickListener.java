/*
 * Lets a dialog shown over ArticleDetailActivity hand control back to its video by calling
 * resumeVideo on the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class ArticleDetailDialogClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleDetailDialogClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every dialog button resumes the video; which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resumeVideo();
    }
}
