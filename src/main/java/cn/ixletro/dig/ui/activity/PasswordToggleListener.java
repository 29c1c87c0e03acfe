/*
 * Flips RegisterActivity's agreeChecked flag on each click and sets the background image to the
 * matching checked or unchecked agreement checkbox drawable, so flag and picture stay in step.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;

class PasswordToggleListener implements View.OnClickListener {

    final RegisterActivity owner;

    PasswordToggleListener(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.agreeChecked) {
            owner.agreeChecked = false;
            owner.backgroundImage.setImageResource(R.drawable.ic_register_agreement_checkbox_false);
        } else {
            owner.agreeChecked = true;
            owner.backgroundImage.setImageResource(R.drawable.ic_register_agreement_checkbox_true);
        }
    }
}
