/*
 * Dialog that can be dismissed by touching outside it, by the back key, or by the menu key while
 * it is shown.
 */
package cn.ixletro.dig.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * 实现可以使用MENU键关闭的dialog
 * 
 */
public class CancelableDialog extends Dialog {

    //fields
    private boolean cancelableByMenu = true;

    //constructors
    public CancelableDialog(Context context, int theme) {
        super(context, theme);

        configureDialog();
    }

    //private functions
    private void configureDialog() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    //public methods
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key dismisses the dialog but is still passed to the superclass, so its default
        // handling also runs.
        if (cancelableByMenu && keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
            dismiss();
        }

        return super.onKeyDown(keyCode, event);
    }
}
