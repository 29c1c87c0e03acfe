/*
 * Runnable that focuses an input and asks the input method service to show the soft keyboard for
 * it.
 */
package cn.ixletro.dig.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the input and opens the soft keyboard for it.
 */
final class DelayedClickRunnable implements Runnable {

    final Context context;
    final View input;

    DelayedClickRunnable(Context context, View input) {
        this.context = context;
        this.input = input;
    }

    @Override
    public void run() {
        // Focus comes first because the keyboard is shown for the view holding it.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
