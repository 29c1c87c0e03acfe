/*
 * Gson type token capturing List<MallOrder>, so order pages deserialize into MallOrder elements.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MallOrder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MallOrderListToken extends TypeToken<List<MallOrder>> {
    final MallApi owner;

    MallOrderListToken(MallApi owner) {
        this.owner = owner;
    }
}
