/*
 * Gson type token capturing List<GroupChatModel>, so recommended-group pages deserialize with
 * their element type intact.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.GroupChatModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GroupChatListToken extends TypeToken<List<GroupChatModel>> {
    final GroupChatApi owner;

    GroupChatListToken(GroupChatApi owner) {
        this.owner = owner;
    }
}
