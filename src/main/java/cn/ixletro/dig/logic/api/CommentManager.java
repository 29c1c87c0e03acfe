/*
 * Builds and starts the comment network requests: normal, top and live comment lists, follow
 * lists, user lists, posting, deleting and reporting. Each kind of request has its own loader
 * field, created on first use and then reused, so every call overwrites that loader's URL,
 * parameters and listener before starting it. List fetches go through CommentStatsCallback, which
 * copies totalCount, userAuth and lastUpdateTime from the response back into this manager's public
 * fields. An image or voice post takes two steps: UploadLogic uploads the file, then the upload
 * callback fills the matching JSON field on CommentParams and calls sendComment. Every guard check
 * returns without calling the listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.CommentUserInfo;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.util.FormatUtils;
import c.a.a.e.b_2;

public class CommentManager {
    /**
     * Shared by every fetchComments caller (normal, top and live), so its last loaded item decides
     * where the next non-order-2 fetch starts.
     */
    private PagedLoader<CommentV3> listApi;
    private PagedLoader<CommentV3> followApi;
    private ModelLoader<Object> postApi;
    private ModelLoader<Object> deleteApi;
    private ModelLoader<Object> reportApi;
    private ModelLoader<Object> liveApi;
    private ItemLoader<CommentUserInfo> userListApi;

    /**
     * Set by CommentStatsCallback from lastUpdateTime; keeps its previous value when a response
     * lacks the key.
     */
    public long lastUpdateTime;
    /**
     * Written only on order-2 (top) fetches, from totalCommentsCount.
     */
    public int totalCount;
    /**
     * Written from userAuth on any list response that carries the key.
     */
    public int userAuth;

    /**
     * Created on the first image or voice send and reused for later uploads.
     */
    private UploadLogic uploader;

    /**
     * Hands the listener a DataFail wrapping a Result with code -1 and an empty message;
     * VoiceUploadCallback uses it when an upload reply has no usable path. A null listener is
     * ignored.
     */
    final void reportFailure(DataListener listener) {
        if (listener != null) {
            DataFail fail = new DataFail(new Result(-1, ""));
            listener.onFail(fail);
        }
    }

    /**
     * Refreshes userListApi with a user list for a source; commentId, when given, is sent under
     * the articleType key. Nothing is sent when type or sourceId is empty.
     */
    private void loadStarCollectUsers(String type, String sourceId, String commentId, DataListener callback) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(sourceId)) {
            return;
        }
        // The item class is set once, when the loader is created, before its first refresh.
        if (userListApi == null) {
            userListApi = new ItemLoader<>();
            userListApi.setItemClass(CommentUserInfo.class);
        }
        b_2 params = new b_2();
        params.put("type", type);
        params.put("sourceId", sourceId);
        if (!TextUtils.isEmpty(commentId)) {
            params.put("articleType", commentId);
        }
        userListApi.setUrl("http://api.service.example/web/lb/starCollect_commentsUserList");
        userListApi.setParams(params);
        userListApi.setListener(callback);
        userListApi.onRefresh();
    }

    /**
     * Uses the user-list request with type "post" and sends no comment id.
     */
    public void loadPostComments(String postId, DataListener callback) {
        loadStarCollectUsers("post", postId, null, callback);
    }

    /**
     * One page of 10 comments, not text-only and not official; order is passed on as the loader's
     * action.
     */
    public void loadComments(String articleId, int order, String type,
                             DataListener callback) {
        fetchComments(articleId, type, order, 10, false, false, callback);
    }

    /**
     * Order 2 makes fetchComments start from the beginning and record totalCount; up to 100
     * text-only comments are requested.
     */
    public void loadTopComments(String articleId, String type,
                                DataListener callback) {
        fetchComments(articleId, type, 2,
                100, true, false, callback);
    }

    /**
     * Same list loader with source "live"; the official flag changes only the isOfficial
     * parameter.
     */
    public void loadLiveComments(String articleId, int order, boolean official, DataListener callback) {
        fetchComments(articleId, "live", order, 10, false, official, callback);
    }

    /**
     * Asks for live comments for the given id, sending lastLiveTime as a decimal string (1500
     * becomes "1500"); nothing is sent when placardId is empty.
     */
    public void pollLiveComments(String placardId, long lastLiveTime, DataListener callback) {
        if (TextUtils.isEmpty(placardId)) {
            return;
        }

        if (liveApi == null) {
            liveApi = new ModelLoader<>("http://api.service.example/web/lb/message_liveCommentsUpdate");
        }

        b_2 params = new b_2();
        params.put("articleId", placardId);
        params.put("lastLiveTime", lastLiveTime + "");
        liveApi.setParams(params);
        liveApi.setListener(callback);
        liveApi.load();
    }


    /**
     * Single path for every comment-list load. It builds fresh parameters on each call, adds the
     * user id when logged in, and for any order but 2 adds the id of the last comment the shared
     * loader already holds. Because normal, top and live fetches share listApi, they all read and
     * extend the same loaded list. Example: after a page ending in comment 42, any order but 2
     * sends lastCommentsId=42, while order 2 sends none.
     */
    public void fetchComments(String articleId, String type,
                              int order, int size, boolean textOnly, boolean official, DataListener callback) {
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(type)) {
            return;
        }
        // Created once; the token tells the loader to parse a List<CommentV3>.
        if (listApi == null) {
            listApi = new PagedLoader<>(new CommentListToken(this));
        }

        b_2 params = new b_2();
        params.put("sourceId", articleId);
        params.put("source", type);
        params.put("isText", textOnly ? "0" : "1");

        // A logged-out user gets the list without a userId parameter.
        if (UserSession.getInstance().isLoggedIn()) {
            params.put("userId", UserSession.getInstance().getUser().id);
        }

        params.put("isOfficial", official ? "0" : "1");

        CommentV3 lastComment = listApi.getLastItem();

        // order 2 loads from the start; any other order continues after the last loaded comment
        if (order != 2 && lastComment != null) {
            params.put("lastCommentsId", lastComment.id);
        }

        listApi.setUrl("http://api.service.example/web/lb/comments_commentsList");
        // This request pages by lastCommentsId, so the loader's page index is switched off.
        listApi.setPageIndexEnabled(false);
        listApi.setParams(params);
        listApi.setPageSize(size);
        // Only order-2 fetches let the stats callback overwrite totalCount.
        boolean isTopFetch = 2 == order;
        CommentStatsCallback statsCallback = new CommentStatsCallback(this, isTopFetch,
                callback);
        listApi.setListener(statsCallback);

        // The order value is handed straight to the loader as its action code.
        listApi.dispatchAction(order);
    }


    /**
     * Deletes a comment for the logged-in user after requireLogin passes; on success
     * DeleteCallback broadcasts the removed id. A null comment sends nothing.
     */
    public void deleteComment(CommentV3 comment, DataListener callback) {
        if (comment == null) {
            return;
        }

        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        if (deleteApi == null) {
            deleteApi = new ModelLoader<>("http://api.service.example/web/lb/comments_delComments");
        }
        String id = comment.id;
        b_2 params = new b_2();
        params.put("userId", UserSession.getInstance().getUser().id);
        params.put("commentsId", id);
        deleteApi.setParams(params);
        DeleteCallback deleteCallback =
                new DeleteCallback(this, id, callback);
        deleteApi.setListener(deleteCallback);
        deleteApi.load();
    }


    /**
     * Last step of every comment send: builds the post request from params, whose JSON attachment
     * fields must already be filled, either by the caller or by an upload callback. The token is
     * sent only for a logged-in user who is not posting anonymously. A non-empty parentId makes
     * the post a reply, which PostCallback records as a separate statistic. Only the JSON field
     * that matches params.type is attached: type "voice" with voiceJson set adds voiceJson and
     * leaves out imagesJson.
     */
    final void sendComment(Activity activity, CommentParams params,
                           DataListener callback) {
        // canPost needs source, sourceId and either text or one of the image, voice or video JSON
        // fields.
        if (params == null || !params.canPost()) {
            return;
        }

        if (postApi == null) {
            postApi = new ModelLoader<>("http://api.service.example/web/lb/comments_comments");
        }

        b_2 reqParams = new b_2();
        if (UserSession.getInstance().isLoggedIn() && !params.anonymous) {
            reqParams.put("token", UserSession.getInstance().getToken());
        }
        reqParams.put("sourceId", params.sourceId);
        reqParams.put("source", params.source);
        if (!TextUtils.isEmpty(params.text)) {
            // Text is URL-encoded before it is added to the request.
            reqParams.put("comments", FormatUtils.urlEncode(params.text));
        }
        boolean isReply = false;
        if (!TextUtils.isEmpty(params.parentId)) {
            isReply = true;
            reqParams.put("parentId", params.parentId);
        }

        if ("media".equals(params.type)) {
            if (!TextUtils.isEmpty(params.imagesJson)) {
                reqParams.put("imagesJson", params.imagesJson);
            }
        }

        if ("video".equals(params.type)) {
            if (!TextUtils.isEmpty(params.videoJson)) {
                reqParams.put("youKuVideoJson", params.videoJson);
            }
        }
        boolean isVoiced = "voice".equals(params.type)
                && !TextUtils.isEmpty(params.voiceJson);
        if (isVoiced) {
            reqParams.put("voiceJson", params.voiceJson);
        }

        postApi.setParams(reqParams);

        PostCallback postCallback =
                new PostCallback(this, activity, isReply, callback);
        postApi.setListener(postCallback);
        postApi.load();
    }

    /**
     * Posts text plus images. With no image paths it posts at once as type "media". Otherwise it
     * uploads the paths under the "comments" category, and ImageUploadCallback stores the results
     * as imagesJson and calls sendComment. The same params object is mutated by that callback, so
     * changes made to it before the upload finishes reach the post.
     */
    public void sendMediaComment(final Activity activity,
                                 final CommentParams params,
                                 final DataListener callback) {
        if (params == null || !params.canPostMediaFiles()) {
            return;
        }

        // Type is set before both branches so that sendComment attaches imagesJson in either case.
        params.type = "media";
        if (params.imagePaths == null || params.imagePaths.isEmpty()) {
            sendComment(activity, params, callback);
            return;
        }

        if (uploader == null) {
            uploader = new UploadLogic();
        }

        // upload the images first, then post the comment with their info
        ImageUploadCallback listener = new ImageUploadCallback(this,
                params, activity, callback);
        uploader.uploadPaths(params.imagePaths, "comments", listener);
    }


    /**
     * Posts a voice comment. Without a voice path, or with a length of 0 or less, it falls back to
     * a "media" post, which canPostVoiceFile only allows when text is present. Otherwise it
     * uploads the file, and VoiceUploadCallback turns the returned path and voiceLength into
     * voiceJson before calling sendComment.
     */
    public void sendVoiceComment(final Activity activity,
                                 final CommentParams params,
                                 final DataListener callback) {
        if (params == null || !params.canPostVoiceFile()) {
            return;
        }

        if (TextUtils.isEmpty(params.voicePath) || params.voiceLength <= 0) {
            params.type = "media";
            sendComment(activity, params, callback);
            return;
        }

        params.type = "voice";
        if (uploader == null) {
            uploader = new UploadLogic();
        }

        // upload the voice file first, then post the comment with its path
        VoiceUploadCallback listener = new VoiceUploadCallback(this,
                params, activity, callback);
        uploader.uploadVoice(params.voicePath, listener);
    }

    /**
     * No upload step here: the caller supplies videoJson. Type is "video" when that field is set;
     * otherwise it is "media", so only the text, plus imagesJson if set, is posted.
     */
    public void sendVideoComment(final Activity activity,
                                 final CommentParams params,
                                 final DataListener callback) {
        if (params == null || !params.canPostVideo()) {
            return;
        }

        if (!TextUtils.isEmpty(params.videoJson)) {
            params.type = "video";
        } else {
            params.type = "media";
        }
        sendComment(activity, params, callback);
    }

    /**
     * Refreshes the follow list for one comment; the loader is created once with FollowListToken.
     */
    public void loadFollowers(String commentId, DataListener callback) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        if (followApi == null) {
            followApi = new PagedLoader<>(new FollowListToken(this));
        }

        b_2 params = new b_2();
        params.put("commentsId", commentId);
        followApi.setUrl("http://api.service.example/web/lb/comments_followList");
        followApi.setParams(params);
        followApi.setListener(callback);
        followApi.onRefresh();
    }

    /**
     * Sends a report under the logged-in user's id; an empty comment id sends nothing.
     */
    public void reportComment(String commentId, DataListener callback) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        // only logged-in users may report a comment
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        if (reportApi == null) {
            reportApi = new ModelLoader<>("http://api.service.example/web/lb/report_sendCommentReport");
        }

        b_2 params = new b_2();
        params.put("userId", UserSession.getInstance().getUser().id);
        params.put("commentId", commentId);
        reportApi.setParams(params);
        reportApi.setListener(callback);
        reportApi.load();
    }
}
