/*
 * Gson type token for List<MsgGroupPrivate>, passed to the private-group PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MsgGroupPrivate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PrivateGroupListToken extends TypeToken<List<MsgGroupPrivate>> {
}
