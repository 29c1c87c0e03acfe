/*
 * Gson type token capturing List<BestLove>, so list responses deserialize into BestLove elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.BestLove;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BestLoveListToken extends TypeToken<List<BestLove>> {
    final ServerApi owner;

    BestLoveListToken(ServerApi owner) {
        this.owner = owner;
    }
}
