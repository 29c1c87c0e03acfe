/*
 * A Gson TypeToken subclass that preserves the generic type List<AuthUser> past erasure for
 * deserializing JSON.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.AuthUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AuthUserListToken2 extends TypeToken<List<AuthUser>> {
    AuthUserListToken2(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
