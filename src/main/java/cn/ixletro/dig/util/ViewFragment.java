package cn.ixletro.dig.util;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a ready-made view as a dialog. The view is taken out of any former parent first, so the
 * same view can be shown again after a dismiss.
 */
public final class ViewFragment extends DialogFragment {

    final View view;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public ViewFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, view);
    }

    ViewFragment(View view) {
        this.view = view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(view.getContext(), cn.ixletro.dig.R.style.CustomDialog);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
