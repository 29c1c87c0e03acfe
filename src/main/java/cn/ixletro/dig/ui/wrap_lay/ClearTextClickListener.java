/*
 * Click handler that empties the verification code input of its RegisterPhoneLay by setting that
 * input's text to an empty string.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final RegisterPhoneLay phoneLay;
    ClearTextClickListener(RegisterPhoneLay phoneLay) {
        this.phoneLay = phoneLay;
    }
    @Override
    public void onClick(View v) {
        phoneLay.verifyCodeInput.setText("");
    }
}
