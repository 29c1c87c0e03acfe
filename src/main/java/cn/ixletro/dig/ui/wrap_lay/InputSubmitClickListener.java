/*
 * Click handler for the input bar's right-side button; a tap submits the field text the same way
 * the keyboard search action does.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class InputSubmitClickListener implements View.OnClickListener{
    final ReserveInputBar owner;

    InputSubmitClickListener(ReserveInputBar owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitInput();
    }
}
