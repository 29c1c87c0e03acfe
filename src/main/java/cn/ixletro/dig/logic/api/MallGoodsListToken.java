/*
 * Gson type token capturing List<MallGoods>, so the goods list deserializes into MallGoods
 * elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MallGoods;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MallGoodsListToken extends TypeToken<List<MallGoods>> {
    final MallApi owner;

    MallGoodsListToken(MallApi owner) {
        this.owner = owner;
    }
}
