/*
 * Gson type token capturing List<SocialTheme>, so list responses deserialize into SocialTheme
 * elements at runtime.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.SocialTheme;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SocialThemeListToken extends TypeToken<List<SocialTheme>> {
    final ServerApi owner;

    SocialThemeListToken(ServerApi owner) {
        this.owner = owner;
    }
}
