/*
 * Gson type token capturing List<Advert>, so list responses deserialize into Advert elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Advert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdvertListToken extends TypeToken<List<Advert>> {
    final ServerApi owner;

    AdvertListToken(ServerApi owner) {
        this.owner = owner;
    }
}
