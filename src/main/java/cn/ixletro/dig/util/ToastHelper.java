package cn.ixletro.dig.util;

import android.text.TextUtils;
import android.widget.Toast;

import cn.ixletro.dig.ui.JoyApp;

/**
 * Shows toasts through one Toast object, so a new message replaces the one on screen instead of
 * queueing behind it. Empty messages show nothing.
 */
final class ToastHelper {

    private Toast toast;

    void showStatusToast(String message, boolean longShow) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(JoyApp.getInstance(), message, longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    void showToast(String message) {
        showStatusToast(message, false);
    }
}
