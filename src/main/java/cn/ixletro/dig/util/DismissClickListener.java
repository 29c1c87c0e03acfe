/*
 * Closes the TagSelectDialog from its cancel button without reporting any selection to the
 * dialog's listener.
 */
package cn.ixletro.dig.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final TagSelectDialog outer;

    DismissClickListener(TagSelectDialog d) {
        outer = d;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
