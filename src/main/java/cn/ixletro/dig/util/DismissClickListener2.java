/*
 * Dismisses the HelpImageDialogFragment it was built with when the view it listens to is clicked.
 */
package cn.ixletro.dig.util;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final HelpImageDialogFragment fragment;

    DismissClickListener2(HelpImageDialogFragment helpImageDialogFragment) {
        this.fragment = helpImageDialogFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
    }
}
