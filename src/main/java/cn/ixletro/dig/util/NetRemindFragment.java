package cn.ixletro.dig.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import cn.ixletro.dig.R;

/**
 * Warns that a video is about to play on a mobile network. Continue plays this once; cancel runs
 * the optional second listener.
 */
public final class NetRemindFragment extends DialogFragment {

    final Context context;
    final DialogInterface.OnClickListener removeOnce;
    final DialogInterface.OnClickListener keepNotify;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public NetRemindFragment() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    NetRemindFragment(Context context, DialogInterface.OnClickListener removeOnce, DialogInterface.OnClickListener keepNotify) {
        this.context = context;
        this.removeOnce = removeOnce;
        this.keepNotify = keepNotify;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.net_remind_message)
                .setPositiveButton(R.string.net_remind_continue, removeOnce)
                .setNegativeButton(R.string.cancel, keepNotify)
                .create();
    }
}
