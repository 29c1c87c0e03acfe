/*
 * Gson type token capturing List<AuthUser>, so gagged-user pages deserialize into AuthUser
 * elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.AuthUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AuthUserListToken extends TypeToken<List<AuthUser>> {
    final GroupChatApi owner;

    AuthUserListToken(GroupChatApi owner) {
        this.owner = owner;
    }
}
