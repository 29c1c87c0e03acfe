/*
 * Shows a charge confirmation alert. OK forwards to a View click listener, and cancel only closes
 * the dialog. The fragment itself is the alert's positive-button listener and turns the dialog
 * callback into a view click.
 */
package cn.ixletro.dig.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.ixletro.dig.R;

/**
 * Asks before a charge; the listener runs only on OK.
 */
public final class TipDialog extends DialogFragment implements DialogInterface.OnClickListener {

    final Context context;
    final View.OnClickListener listener;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public TipDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    TipDialog(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.charge_score_title)
                .setMessage(R.string.charge_confirm)
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Registered only on the positive button, so which is always BUTTON_POSITIVE and
            // getButton hands the OK button view to the listener. The alert closes by itself after
            // the click.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
