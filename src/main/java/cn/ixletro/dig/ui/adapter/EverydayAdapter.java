package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.ixletro.dig.util.UiHelper;

/**
 * Articles of the daily must-see list. The server's title goes to the screen title, its notice to
 * a toast and its prompt to a dialog whose positive button opens the given page.
 */
public class EverydayAdapter extends ArticleAdapter {
    public EverydayAdapter(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        ((Activity) context).setTitle(title);
    }

    public void setMessage(String message) {
        UiHelper.showMessage(message);
    }

    public void showDialog(String message, String url, String positiveText) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveText, new OpenUrlDialogListener(context, url))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
