package cn.ixletro.dig.util;

import android.text.TextUtils;

import cn.ixletro.dig.R;

import java.util.regex.Pattern;

/**
 * Checks of form input. Each check that fails tells the user why in a toast.
 */
public class InputValidator {

    /** 11 digits starting with 1, as mainland mobile numbers are. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            UiHelper.showMessageRes(R.string.err_tip_no_phone);
            return false;
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            UiHelper.showMessageRes(R.string.err_tip_phone_invalid);
            return false;
        }
        return true;
    }

    /**
     * For the verify code.
     */
    public static boolean checkNotEmpty(String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
            UiHelper.showMessageRes(R.string.err_tip_no_code);
            return false;
        }
        return true;
    }

    /**
     * For the e-mail account.
     */
    public static boolean checkRequired(String email) {
        if (TextUtils.isEmpty(email)) {
            UiHelper.showMessageRes(R.string.err_tip_no_email);
            return false;
        }
        return true;
    }

    /**
     * 6 to 16 characters, spaces not counted.
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            UiHelper.showMessageRes(R.string.err_tip_no_pwd);
            return false;
        }
        password = password.replaceAll(" ", "");
        if (password.length() < 6) {
            UiHelper.showMessageRes(R.string.err_tip_pwd_short);
            return false;
        }
        if (password.length() > 16) {
            UiHelper.showMessageRes(R.string.err_tip_pwd_long);
            return false;
        }
        return true;
    }
}
