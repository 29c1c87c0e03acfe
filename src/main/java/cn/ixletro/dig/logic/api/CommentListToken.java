/*
 * Gson type token capturing List<CommentV3>, handed to the PagedLoader that CommentManager builds
 * for comment lists.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.CommentV3;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListToken extends TypeToken<List<CommentV3>> {
    final CommentManager manager;
    CommentListToken(CommentManager manager) {
        this.manager = manager;
    }
}
