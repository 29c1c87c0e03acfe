package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class ArticleDetailExitDialogListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleDetailExitDialogListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Exits the article whichever dialog button was pressed.
        activity.exitArticle();
    }
}
