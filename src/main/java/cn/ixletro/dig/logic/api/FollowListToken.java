/*
 * Subclassing Gson's TypeToken keeps the List<CommentV3> type at runtime, so JSON can be parsed
 * into that list type.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.CommentV3;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FollowListToken extends TypeToken<List<CommentV3>> {
    /**
     * Set by the constructor and kept alongside the type; the shown code never reads it.
     */
    final CommentManager manager;
    FollowListToken(CommentManager manager) {
        this.manager = manager;
    }
}
