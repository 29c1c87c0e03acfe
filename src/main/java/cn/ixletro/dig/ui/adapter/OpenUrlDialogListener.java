package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the page of the daily list's prompt in the in-app browser.
 */
class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    OpenUrlDialogListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityRouter.getInstance().openWeb(context, url, null);
    }
}
