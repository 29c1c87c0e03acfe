/*
 * Sends the verification code on click, and starts the code view's countdown only when
 * sendVerifyCode returns true.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final RegisterPhoneLay phoneLay;
    SubmitClickListener2(RegisterPhoneLay phoneLay) {
        this.phoneLay = phoneLay;
    }
    @Override
    public void onClick(View v) {
        if (phoneLay.sendVerifyCode()) {
            phoneLay.verifyCodeView.startCountdown();
        }
    }
}
