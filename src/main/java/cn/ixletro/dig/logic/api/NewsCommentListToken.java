/*
 * Gson type token for List<NewsComment>, passed to the comment-list PagedLoader.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.NewsComment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsCommentListToken extends TypeToken<List<NewsComment>> {
}
