/*
 * Closes the PolicyDialog when its OK button is tapped; the tap does nothing else.
 */
package cn.ixletro.dig.util;

import android.view.View;

class DismissButtonClickListener implements View.OnClickListener {

    final PolicyDialog dialog;

    DismissButtonClickListener(PolicyDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
