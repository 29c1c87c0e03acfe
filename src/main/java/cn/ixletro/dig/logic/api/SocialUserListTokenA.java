/*
 * Gson type token capturing List<SocialUser>, so list responses deserialize into SocialUser
 * elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialUser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SocialUserListTokenA extends TypeToken<List<SocialUser>> {
    final ServerApi owner;

    SocialUserListTokenA(ServerApi owner) {
        this.owner = owner;
    }
}
