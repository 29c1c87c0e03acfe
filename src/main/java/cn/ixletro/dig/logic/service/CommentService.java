/*
 * Serves the older screens' comment list, agree-user list, post detail and comment posting.
 * Comment lists go to CommentManager as they are. The three post methods fix the source as
 * article, trend or post and share postComment, which fills CommentParams and sends them with
 * sendMediaComment. The ThemeService is built lazily through themes(), so an instance that only
 * loads or posts comments never creates one.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;

import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.CommentParams;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;

/**
 * The older screens' comment calls, on CommentManager and ThemeService. order is 1 or 2 as
 * CommentManager.loadComments takes it.
 */
public class CommentService {

    private final CommentManager commentManager = new CommentManager();
    private ThemeService themeService;

    /**
     * This is the only accessor for themeService. Callers must go through it rather than the
     * field, which stays null until first use.
     */
    private ThemeService themes() {
        if (themeService == null) {
            themeService = new ThemeService();
        }
        return themeService;
    }

    public void getComments(String sourceId, int order, String type, DataListener listener) {
        commentManager.loadComments(sourceId, order, type, listener);
    }

    /**
     * Sends the same request as getComments, and both names end at CommentManager.loadComments.
     */
    public void loadComments(String sourceId, int order, String type, DataListener listener) {
        getComments(sourceId, order, type, listener);
    }

    /**
     * 点赞的用户（第一页）
     */
    public void getAgreeUsers(String sourceId, String type, DataListener listener) {
        // Action 2 is the refresh action, so each call starts over rather than paging on.
        // AttentionService.load is the route for other page actions.
        themes().loadAgreeUsers(null, 2, type, sourceId, listener);
    }

    public void getPost(String postId, String type, DataListener listener) {
        themes().loadPostDetail(postId, listener);
    }

    public void postArticleComment(Activity activity, String sourceId, String comment, String replyId, boolean anonymous, LoadCallback callback) {
        postComment(activity, "article", sourceId, comment, replyId, anonymous, callback);
    }

    public void postTrendComment(Activity activity, String sourceId, String comment, String replyId, boolean anonymous, LoadCallback callback) {
        postComment(activity, "trend", sourceId, comment, replyId, anonymous, callback);
    }

    public void postPostComment(Activity activity, String sourceId, String comment, String replyId, boolean anonymous, LoadCallback callback) {
        postComment(activity, "post", sourceId, comment, replyId, anonymous, callback);
    }

    /**
     * A text comment, or a reply when replyId is set.
     */
    private void postComment(Activity activity, String source, String sourceId, String comment, String replyId, boolean anonymous, LoadCallback callback) {
        CommentParams params = new CommentParams();
        params.source = source;
        params.sourceId = sourceId;
        params.text = comment;
        params.parentId = replyId;
        params.anonymous = anonymous;
        // The LoadCallback is wrapped here, so the poster sees ErrorResult on failure and
        // PageResult on success.
        commentManager.sendMediaComment(activity, params, new LoadCallbackAdapter(callback));
    }
}
