/*
 * Gson type token capturing List<UserBg>, so list responses deserialize into UserBg elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.UserBg;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserBgListToken extends TypeToken<List<UserBg>> {
    final ServerApi owner;

     UserBgListToken(ServerApi owner) {
        this.owner = owner;
    }
}
