/*
 * Gson type token for List<MsgPrivate>, passed to the private-message PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.MsgPrivate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PrivateMessageListToken extends TypeToken<List<MsgPrivate>> {
}
