/*
 * Subclasses Gson's TypeToken so that List<UserOper> keeps its element type at runtime for
 * deserialization.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UserOper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserOperListToken extends TypeToken<List<UserOper>> {
    UserOperListToken(ThemeService manager) {
        this.manager = manager;
    }

    final ThemeService manager;
}
