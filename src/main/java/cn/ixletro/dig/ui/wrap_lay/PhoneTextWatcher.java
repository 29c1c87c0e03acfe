package cn.ixletro.dig.ui.wrap_lay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the verification code field only while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterPhoneLay phoneLay;

    PhoneTextWatcher(RegisterPhoneLay phoneLay) {
        this.phoneLay = phoneLay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        phoneLay.sendCodeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
