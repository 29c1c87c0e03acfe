/*
 * Click handler that copies the invite code given at construction to the system clipboard, using
 * the deprecated text ClipboardManager, and then toasts a confirmation.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

class MyInviteCodeCopyClickListener implements View.OnClickListener {
    final MyInviteCodeActivity activity;
    final String code;

    MyInviteCodeCopyClickListener(MyInviteCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // A null or empty code does nothing: nothing is written to the clipboard and no toast is
        // shown.
        if (!TextUtils.isEmpty(code)) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(code);
            UiHelper.showToastRes(R.string.copy_to_clipboard, true);
        }
    }
}
