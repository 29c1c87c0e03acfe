/*
 * Routes the soft keyboard's search action from ReserveInputBar's text field to submitInput; the
 * bar sets IME_ACTION_SEARCH on that field.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final ReserveInputBar owner;

    EditorActionListener(ReserveInputBar owner){
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Only the search action is consumed; any other action returns false and keeps the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.submitInput();
            result = true;
        }
        return result;
    }
}
