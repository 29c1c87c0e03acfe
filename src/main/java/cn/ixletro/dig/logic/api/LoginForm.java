/*
 * Holds login credentials. isIncomplete is true when either field is null or empty, and toParams
 * passes both fields to a new b_2 under the keys account and password.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;

public class LoginForm {
    public String account;
    public String password;

    public boolean isIncomplete() {
        return TextUtils.isEmpty(account) || TextUtils.isEmpty(password);
    }

    public b_2 toParams() {
        b_2 params = new b_2();
        params.a("account", account);
        params.a("password", password);
        return params;
    }
}
