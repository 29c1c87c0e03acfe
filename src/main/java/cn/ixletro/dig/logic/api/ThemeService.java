/*
 * Sends the app's social requests for themes and posts: paged lists, single theme or post details,
 * and one-shot actions such as following a theme, publishing, reporting, moderating posts and
 * restricting users. Each operation creates its loader field on first use and keeps it. On every
 * later call it sets a fresh URL, params and listener and then fires the loader, so a second call
 * on the same loader replaces the first call's listener. Media posts and theme covers are first
 * uploaded through one shared UploadLogic, and the rest is handed to upload callbacks that receive
 * this service and the post or theme data. Most data-changing actions first pass
 * UserSession.requireLogin() and return silently when it is false.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.FlowerUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.data.model.SocialThemeAttention;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * There is no explicit constructor; every loader field starts null and is created by the method
 * that owns it the first time that method runs.
 */
public class ThemeService {

    /**
     * One ModelLoader per action endpoint: the URL is fixed when it is built, while params and
     * listener are replaced on every call that reuses it.
     */
    private ModelLoader<Object> addThemeRequest;
    private ModelLoader<Object> updateThemeRequest;
    private ModelLoader<Object> buildAttentionRequest;
    private ModelLoader<Object> cancelAttentionRequest;
    private ModelLoader<Object> sendFloverRequest;
    private ModelLoader<Object> sendPostReportRequest;
    private ModelLoader<Object> deletePostRequest;
    private ModelLoader<Object> agreeOrCombatRequest;
    private ModelLoader<Object> setThemeTopRequest;
    private ModelLoader<Object> toEssenceRequest;
    private ModelLoader<Object> editThemeInfoRequest;
    private ModelLoader<Object> editThemeWordsRequest;
    private ModelLoader<Object> sendPostRequest;
    private ModelLoader<Object> buildUserAuthRequest;
    private ModelLoader<Object> cancelUserAuthRequest;
    private ModelLoader<Object> themeUserCloseRequest;
    private ModelLoader<Object> unThemeUserCloseRequest;

    /**
     * Package-private, as is recommendPage, so other classes in this package can read or change
     * them directly.
     */
    PagedLoader<SocialTheme> recommendThemeList;
    private PagedLoader<SocialTheme> themeList;
    private PagedLoader<SocialTheme> themeAttentionList;
    private PagedLoader<SocialPost> plazaPostList;
    private PagedLoader<SocialPost> hotPostList;
    private PagedLoader<SocialThemeAttention> themeAttentions;
    private PagedLoader<SocialPost> themePostList;
    private PagedLoader<SocialPost> userPostList;
    private PagedLoader<SocialPost> myAttentionPostList;
    private PagedLoader<SocialTheme> sameAttentionThemeList;
    private PagedLoader<SocialPost> postSearch;
    private PagedLoader<SocialThemeDetail> managerThemeList;
    private PagedLoader<UserOper> agreeUserList;
    /**
     * Shared by publishPostWithImages, publishPostWithVoice, publishPostWithCover and
     * uploadCoversAndSave; whichever runs first creates it.
     */
    private UploadLogic imageUploader;
    private PagedLoader<AuthUser> themeUserAuthList;
    private PagedLoader<AuthUser> themeUserCloseList;

    private ItemLoader<SocialThemeDetail> themeInfo;
    private ItemLoader<SocialPost> postInfo;

    /**
     * Shared by loadFlowerRanking and loadTopFlowers, so whichever of them runs first decides
     * which list token (FlowerUserListToken2 or FlowerUserListToken1) the loader keeps.
     */
    private PagedLoader<FlowerUser> floverRankingList;
    private PagedLoader<SocialThemeDetail> themeRankingList;

    /**
     * Set to 1 when loadRecommendThemes is asked to refresh and otherwise passed unchanged to
     * setStartPage; nothing in this class increments it.
     */
    int recommendPage;

    /**
     * Does nothing at all when no user is logged in, and the listener is never called in that
     * case.
     */
    public void loadMyAttentionPosts(int currentPage, DataListener listener) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (myAttentionPostList == null) {
                myAttentionPostList = new PagedLoader<SocialPost>(new SocialPostListToken3(this));
            }

            myAttentionPostList.setUrl("http://web.social.example/web/lb/post_myAttenUserPosts");
            // Starts from DataLoader.buildParams() instead of an empty b_2, as the action methods
            // do, and adds no userId of its own.
            b_2 params = DataLoader.buildParams();
            myAttentionPostList.setParams(params);
            myAttentionPostList.setPageSize(10);
            myAttentionPostList.setListener(listener);
            // URL, params, page size and listener are all set before dispatchAction, so the
            // request for currentPage is built from this call's values.
            myAttentionPostList.dispatchAction(currentPage);
        }
    }

    /**
     * Pages by cursor: besides the page number it sends the id of the last post already loaded,
     * taken from the reused loader.
     */
    public void loadPlazaPosts(int currentPage, DataListener listener) {
        if (plazaPostList == null) {
            plazaPostList = new PagedLoader<SocialPost>(new SocialPostListToken2(this));
        }

        b_2 params = new b_2();
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        // Read before the new params are set, so this is the last item from the previous load.
        SocialPost item = plazaPostList.getLastItem();
        String lastId;
        // Page 2 is treated as the start of the list here, as in loadThemePosts, and always sends
        // "0". Any other page sends the last loaded post's id, or "0" when nothing is loaded yet.
        // For example, if the previous batch ended with a post whose id is "p10", a request for
        // page 3 sends "p10".
        if (currentPage == 2) {
            lastId = "0";
        } else {
            lastId = item == null ? "0" : item.id;
        }

        params.a("lastPagePostId", lastId);
        plazaPostList.setUrl("http://web.social.example/web/lb/post_plazaPostList");
        plazaPostList.setParams(params);
        plazaPostList.setPageSize(10);
        plazaPostList.setListener(listener);
        plazaPostList.dispatchAction(currentPage);
    }

    /**
     * Unlike the other list loaders, this one is driven by onRefresh with a start page taken from
     * recommendPage rather than by a page number from the caller.
     */
    public void loadRecommendThemes(boolean refresh, DataListener listener) {
        if (recommendThemeList == null) {
            recommendThemeList =  new PagedLoader<SocialTheme>(new SocialThemeListToken4(this));
        }

        // Only a refresh resets the start page; without it, whatever value recommendPage currently
        // holds is reused.
        if (refresh) {
            recommendPage = 1;
        }

        b_2 params = new b_2();
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        recommendThemeList.setUrl("http://web.social.example/web/lb/theme_recommendThemeList");
        recommendThemeList.setParams(params);
        recommendThemeList.setStartPage(recommendPage);

        // The caller's listener is wrapped together with a reference to this service, and the
        // wrapper, not the caller's listener, is what the loader notifies.
        JsonFieldCallback next = new JsonFieldCallback(this, listener);
        recommendThemeList.setListener(next);
        recommendThemeList.onRefresh();
    }

    /**
     * Plain page-number paging with no cursor, unlike loadPlazaPosts; userId is added only for a
     * logged-in user.
     */
    public void loadHotPosts(int currentPage, DataListener listener) {
        if (hotPostList == null) {
            hotPostList = new PagedLoader<SocialPost>(new SocialPostListToken1(this));
        }

        b_2 params = new b_2();
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        hotPostList.setUrl("http://web.social.example/web/lb/theme_hotPostList");
        hotPostList.setParams(params);

        hotPostList.setPageSize(10);
        hotPostList.setListener(listener);
        hotPostList.dispatchAction(currentPage);
    }

	/**
	 * An empty themeId or a failed login check returns without calling the listener.
	 */
	public void buildAttention(Activity context, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin()) {
			return;
		}
        if (buildAttentionRequest == null) {
            buildAttentionRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_buildAttention");
        }
        b_2 params = DataLoader.buildParams();
        params.a("themeId", themeId);
        buildAttentionRequest.setParams(params);
        // The callback receives the themeId and the Activity, so the follow result is handled with
        // both in hand rather than by the bare listener.
        AttentionAddCallback handler = new AttentionAddCallback(this, themeId, context, listener);
        buildAttentionRequest.setListener(handler);
        buildAttentionRequest.load();
    }

	/**
	 * Package-private and with no empty-id or login guard of its own, so callers must supply a
	 * non-empty themeId; toggleAttention checks both before it creates the DeferredActionListener
	 * that is handed this service and the themeId.
	 */
	final void cancelAttention(String themeId, DataListener listener) {
        if (cancelAttentionRequest == null) {
            cancelAttentionRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_cancelAttention");
        }
        b_2 params = DataLoader.buildParams();
        params.a("themeId", themeId);
        cancelAttentionRequest.setParams(params);
        DetachAttentionCallback handler = new DetachAttentionCallback(this, themeId, listener);
        cancelAttentionRequest.setListener(handler);
        cancelAttentionRequest.load();
	}

	/**
	 * Logged-out calls are ignored silently. It uses onRefresh instead of dispatchAction, so
	 * callers pass no page number.
	 */
	public void loadAttentionThemes(DataListener listener) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (themeAttentions == null) {
                themeAttentions = new PagedLoader<SocialThemeAttention>(new AttentionListToken2(this));
            }
            b_2 params = new b_2();
            params.a("userId", UserSession.getInstance().getUser().id);
            themeAttentions.setUrl("http://web.social.example/web/lb/theme_themeAttentions");
            themeAttentions.setParams(params);
            themeAttentions.setListener(listener);
            themeAttentions.onRefresh();
        }
	}

	/**
	 * userId is the profile owner being compared with; curUserId, the viewer, is added only when
	 * someone is logged in.
	 */
	public void loadSameAttentionThemes(String userId, DataListener listener) {
        if (TextUtils.isEmpty(userId)) return;
        if (sameAttentionThemeList == null) {
            sameAttentionThemeList = new PagedLoader<SocialTheme>(new SocialThemeListToken2(this));
        }
        b_2 params = new b_2();
        params.a("userId", userId);
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("curUserId", UserSession.getInstance().getUser().id);
        }
        sameAttentionThemeList.setUrl("http://web.social.example/web/lb/theme_getSameAttTheme");
        sameAttentionThemeList.setParams(params);
        sameAttentionThemeList.setListener(listener);
        sameAttentionThemeList.onRefresh();
    }

	/**
	 * Unlike loadSameAttentionThemes, the viewer id is always sent, as "0" when logged out, and
	 * under the key "currentUserId" rather than "curUserId".
	 */
	public void loadThemeAttentionList(String userId, DataListener listener) {
        if (TextUtils.isEmpty(userId)) return;
        if (themeAttentionList == null) {
            themeAttentionList = new PagedLoader<SocialTheme>(new SocialThemeListToken3(this));
        }
        b_2 params = new b_2();
        params.a("userId", userId);
        params.a("currentUserId", (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUser().id : "0"));
        themeAttentionList.setUrl("http://web.social.example/web/lb/theme_themeAttentionList");
        themeAttentionList.setParams(params);
        themeAttentionList.setListener(listener);
        themeAttentionList.onRefresh();
    }

    /**
     * Lists posts written by userId; an empty userId returns silently, and the viewer id is added
     * under "curUserId" only when logged in.
     */
    public void loadUserPosts(String userId, int currentPage, DataListener listener) {
        if (TextUtils.isEmpty(userId)) return;
        if (userPostList == null) {
            userPostList = new PagedLoader<SocialPost>(new SocialPostListToken5(this));
        }

        b_2 params = new b_2();
        params.a("userId", userId);
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("curUserId", UserSession.getInstance().getUser().id);
        }
        userPostList.setUrl("http://web.social.example/web/lb/post_userPostList");
        userPostList.setParams(params);
        userPostList.setPageSize(10);
        userPostList.setListener(listener);
        userPostList.dispatchAction(currentPage);
    }

    /**
     * Every filter is optional. Empty keyWords or type are left out, so a call with neither sends
     * at most the viewer's userId. The type argument travels under the key "tag".
     */
    public void searchPosts(int currentPage, String keyWords, String type, DataListener listener) {
        if (postSearch == null) {
            postSearch = new PagedLoader<SocialPost>(new SocialPostListToken4(this));
        }

        b_2 params = new b_2();
        if (!TextUtils.isEmpty(keyWords)) {
            params.a("keyWords", keyWords);
        }

        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        if (!TextUtils.isEmpty(type)) {
            params.a("tag", type);
        }

        postSearch.setUrl("http://web.social.example/web/lb/post_search");
        postSearch.setParams(params);
        postSearch.setPageSize(10);
        postSearch.setListener(listener);
        postSearch.dispatchAction(currentPage);
    }

    /**
     * Builds the theme list query from optional filters: orderType is sent as "type" unless it is
     * empty or "all", keyWords as "themeKey", and type as "firstLetter". For example,
     * loadThemes("all", 1, "", "A", l) sends only firstLetter "A" plus userId when logged in.
     */
    public void loadThemes(String orderType, int currentPage, String keyWords, String type, DataListener listener) {
        if (themeList == null) {
            themeList = new PagedLoader<SocialTheme>(new SocialThemeListToken22(this));
        }

        b_2 params = new b_2();

        if (!TextUtils.isEmpty(orderType) && !"all".equals(orderType)) {
            params.a("type", orderType);
        }

        if (!TextUtils.isEmpty(keyWords)) {
            params.a("themeKey", keyWords);
        }

        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        if (!TextUtils.isEmpty(type)) {
            params.a("firstLetter", type);
        }

        themeList.setUrl("http://web.social.example/web/lb/theme_themes");
        themeList.setParams(params);
        themeList.setPageSize(10);
        themeList.setListener(listener);
        themeList.dispatchAction(currentPage);
    }

    public void loadThemePosts(String themeId, int currentPage, DataListener listener) {
        if (TextUtils.isEmpty(themeId)) return;
        // A fresh PagedLoader replaces the old one whenever currentPage is 2, dropping whatever
        // the previous loader held. Any other page reuses the existing loader even if themeId
        // differs from the last call.
        if (themePostList == null || 2 == currentPage) {
            themePostList = new PagedLoader<SocialPost>(new SocialPostListToken6(this));
        }

        b_2 params = new b_2();
        params.a("themeId", themeId);
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }

        themePostList.setUrl("http://web.social.example/web/lb/post_list");
        themePostList.setParams(params);
        themePostList.setPageSize(10);
        themePostList.setListener(listener);
        themePostList.dispatchAction(currentPage);
    }

    /**
     * Publishes a post only when postData is non-null, postData.isValid() holds and the user is
     * logged in; otherwise it returns without calling the listener. themeId and type are always
     * sent, and every other field is sent only when present.
     */
    public void sendPost(Activity activity, LongPostData postData, DataListener listener) {
        if (postData != null && postData.isValid() && UserSession.getInstance().requireLogin()) {
            if (sendPostRequest == null) {
                sendPostRequest = new ModelLoader<Object>("http://web.social.example/web/lb/post_sendPost");
            }

            b_2 params = DataLoader.buildParams();
            params.a("themeId", postData.themeId);
            if (!TextUtils.isEmpty(postData.content)) {
                params.a("content", postData.content);
            }

            if (!TextUtils.isEmpty(postData.tag)) {
                params.a("tag", postData.tag);   //话题标签
            }

            // Sent even when empty, unlike the optional fields around it.
            params.a("type", postData.type);   //帖子类型
            if (!TextUtils.isEmpty(postData.imageJsonList)) {
                params.a("imageJsonList", postData.imageJsonList);
            }

            // Voice is sent only as a pair: if either the uploaded voice reference or recordTime
            // is empty, neither "voice" nor "voiceLen" is added.
            if (!TextUtils.isEmpty(postData.voice) && !TextUtils.isEmpty(postData.recordTime)) {
                params.a("voice", postData.voice);
                params.a("voiceLen", postData.recordTime);
            }

            // Video fields are sent only when a video with a non-null mediaId exists; the two path
            // fields are then passed along without checks of their own.
            if (postData.video != null) {
                if (postData.video.mediaId != null) {
                    params.a("mediaId", postData.video.mediaId);
                    params.a("mediaSourcePath", postData.video.mediaSourcePath);
                    params.a("mediaImagePath", postData.video.mediaImagePath);
                }
            }

            if (!TextUtils.isEmpty(postData.title)) {
                params.a("title", postData.title);
            }
            if (!TextUtils.isEmpty(postData.coverPath)) {
                params.a("cover", postData.coverPath);

            }
            if (!TextUtils.isEmpty(postData.multiTextList)) {
                params.a("multiTextList", postData.multiTextList);
            }
            sendPostRequest.setParams(params);

            // The result goes through ThemeActivityCallback, which also holds the Activity and
            // this service, rather than straight to the caller's listener.
            ThemeActivityCallback handler = new ThemeActivityCallback(this, activity, listener);
            sendPostRequest.setListener(handler);
            sendPostRequest.load();
        }
    }

    /**
     * The item class is set only when the loader is created, so every later call reuses
     * SocialThemeDetail as the parse target.
     */
    public void loadThemeDetail(String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId)) return;

        if (themeInfo == null) {
            themeInfo = new ItemLoader<SocialThemeDetail>();
            themeInfo.setItemClass(SocialThemeDetail.class);
        }

        b_2 params = new b_2();
        params.a("themeId", themeId);
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }
        themeInfo.setUrl("http://web.social.example/web/lb/theme_themeInfo");
        themeInfo.setParams(params);
        themeInfo.setListener(listener);
        themeInfo.onRefresh();
    }

    /**
     * Same pattern as loadThemeDetail but for one post: an empty postId returns silently, and
     * userId is added only when logged in.
     */
    public void loadPostDetail(String postId, DataListener listener) {
        if (TextUtils.isEmpty(postId)) return;
        if (postInfo == null) {
            postInfo = new ItemLoader<SocialPost>();
            postInfo.setItemClass(SocialPost.class);
        }

        b_2 params = new b_2();
        params.a("postId", postId);
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }
        postInfo.setUrl("http://web.social.example/web/lb/post_postInfo");
        postInfo.setParams(params);
        postInfo.setListener(listener);
        postInfo.onRefresh();
    }

    /**
     * Only image posts pass the first guard. With no local image paths, the post is sent at once
     * through sendPost. Otherwise the paths are uploaded under "post", and DetailUploadCallback
     * receives postData, the Activity and the listener to carry on after the upload.
     */
    public void publishPostWithImages(Activity activity, LongPostData postData, DataListener listener) {
        if (postData == null || !postData.isImagePost() || !UserSession.getInstance().requireLogin()) {
            return;
        }
        if (postData.imagePaths == null || postData.imagePaths.isEmpty()) {
            sendPost(activity, postData, listener);
            return;
        }

        if (imageUploader == null) {
            imageUploader = new UploadLogic();
        }
        imageUploader.uploadPaths(postData.imagePaths, "post", new DetailUploadCallback(this, postData, activity, listener));
    }

    public void publishPostWithVoice(Activity activity, LongPostData postData, DataListener listener) {
        if (postData == null || !postData.isVoicePost() || !UserSession.getInstance().requireLogin()) {
            return;
        }

        // A missing recordPath or recordTime skips the upload and calls sendPost directly, where
        // the voice fields are then added only if both postData.voice and recordTime are
        // non-empty.
        if (TextUtils.isEmpty(postData.recordPath) || TextUtils.isEmpty(postData.recordTime)) {
            sendPost(activity, postData, listener);
            return;
        }

        if (imageUploader == null) {
            imageUploader = new UploadLogic();
        }

        PathUploadCallback uploaded = new PathUploadCallback(this, postData, activity, listener);
        imageUploader.uploadVoice(postData.recordPath, uploaded);
    }

    /**
     * Cover posts always go through an upload, with no direct-send shortcut as in the image and
     * voice variants.
     */
    public void publishPostWithCover(Activity activity, LongPostData postData, DataListener listener) {
        if (postData == null || !postData.isCoverPost() || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (imageUploader == null) {
            imageUploader = new UploadLogic();
        }

        // Arrays.asList gives a fixed-size list, which is enough because it is only handed to the
        // uploader together with the local image paths.
        List<Bitmap> bitmap = Arrays.asList(postData.cover);
        imageUploader.upload(bitmap, postData.localImagePaths, "post", new PostImagesUploadCallback(this, postData, activity, listener));

    }

    /**
     * Sends the reporter's userId explicitly on top of the base params, and passes the caller's
     * listener straight to the loader.
     */
    public void reportPost(String postId, DataListener listener) {
        if (TextUtils.isEmpty(postId) || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (sendPostReportRequest == null) {
            sendPostReportRequest = new ModelLoader<Object>("http://web.social.example/web/lb/report_sendPostReport");
        }

        b_2 params = DataLoader.buildParams();
        params.a("userId", UserSession.getInstance().getUser().id);
        params.a("postId", postId);
        sendPostReportRequest.setParams(params);
        sendPostReportRequest.setListener(listener);
        sendPostReportRequest.load();
    }

    /**
     * Requires a non-empty postId and a logged-in user; the caller's listener receives the raw
     * result.
     */
    public void deletePost(String postId, DataListener listener) {
        if (TextUtils.isEmpty(postId) || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (deletePostRequest == null) {
            deletePostRequest = new ModelLoader<Object>("http://web.social.example/web/lb/post_delete");
        }

        b_2 params = DataLoader.buildParams();

        params.a("postId", postId);
        deletePostRequest.setParams(params);
        deletePostRequest.setListener(listener);
        deletePostRequest.load();
    }

    /**
     * SendFlowerCallback gets the themeId and Activity as well as the listener, so the outcome is
     * handled with the theme in hand.
     */
    public void sendFlower(Activity activity, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (sendFloverRequest == null) {
            sendFloverRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_sendFlover");
        }

        b_2 params = DataLoader.buildParams();
        params.a("themeId", themeId);
        sendFloverRequest.setParams(params);

        SendFlowerCallback handler = new SendFlowerCallback(this, themeId, activity, listener);
        sendFloverRequest.setListener(handler);
        sendFloverRequest.load();
    }

    /**
     * Private and reached only through saveTheme. The whole SocialThemeAdd is serialized with the
     * app's Gson instance into a single "jsonData" value, so any field added to that model is sent
     * as well.
     */
    private void addTheme(Activity activity, SocialThemeAdd theme, DataListener listener) {
        if (theme == null || !UserSession.getInstance().requireLogin()) return;
        if (addThemeRequest == null) {
            addThemeRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_addTheme");
        }
        b_2 params = DataLoader.buildParams();
        params.a("jsonData", JoyApp.getInstance().getGson().toJson(theme));
        addThemeRequest.setParams(params);
        SimpleTipCallback handler = new SimpleTipCallback(this, activity, listener);
        addThemeRequest.setListener(handler);
        addThemeRequest.load();
    }

    /**
     * Themes without new cover bitmaps are saved directly. Otherwise the covers are uploaded first
     * and saving continues from ThemeCoverUploadCallback, which gets isUpdate so it can pick add
     * or update.
     */
    public void uploadCoversAndSave(Activity activity, SocialThemeAdd themeAdded, boolean isUpdate, DataListener listener) {
        if (themeAdded == null || !UserSession.getInstance().requireLogin()) return;
        if (themeAdded.bitmapCover == null && themeAdded.bitmapBigCover == null) {
            saveTheme(activity, themeAdded, isUpdate, listener);
        } else {
            // The list holds zero, one or two bitmaps in a fixed order, cover before big cover,
            // and the two flags record which were included. For example, with only bitmapBigCover
            // set, the list has one item and the flags are false, true.
            List<Bitmap> bitmaps = new ArrayList<Bitmap>();
            boolean coverToUpload = themeAdded.bitmapCover != null;
            boolean bigCoverToUpload = themeAdded.bitmapBigCover != null;

            if (coverToUpload) {
                bitmaps.add(themeAdded.bitmapCover);
            }

            if (bigCoverToUpload) {
                bitmaps.add(themeAdded.bitmapBigCover);
            }

            if (imageUploader == null) {
                imageUploader = new UploadLogic();
            }

            ThemeCoverUploadCallback uploaded = new ThemeCoverUploadCallback(this, coverToUpload,
                    bigCoverToUpload, themeAdded, activity, isUpdate, listener);
            imageUploader.uploadBitmaps(bitmaps, "theme", uploaded);
        }
    }

    /**
     * isUpdate picks the endpoint; both branches repeat the null and login checks themselves.
     */
    private void saveTheme(Activity activity, SocialThemeAdd themeAdded, boolean isUpdate, DataListener listener) {
        if (isUpdate) {
            updateTheme(themeAdded, listener);
        } else {
            addTheme(activity, themeAdded, listener);
        }
    }

    /**
     * ModifyThemeCallback keeps the theme that was sent, while addTheme's SimpleTipCallback keeps
     * the Activity instead.
     */
    private void updateTheme(SocialThemeAdd theme, DataListener listener) {
        if (theme == null || !UserSession.getInstance().requireLogin()) return;
        if (updateThemeRequest == null) {
            updateThemeRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_updateTheme");
        }
        b_2 params = DataLoader.buildParams();
        params.a("jsonData", JoyApp.getInstance().getGson().toJson(theme));
        updateThemeRequest.setParams(params);
        ModifyThemeCallback handler = new ModifyThemeCallback(this, theme, listener);
        updateThemeRequest.setListener(handler);
        updateThemeRequest.load();
    }

    /**
     * Lets callbacks that hold this service report a failure built locally, with code -1 and an
     * empty message, rather than one from the server; a null listener is skipped.
     */
    final void notifyFailure(DataListener listener) {
        if (listener != null) {
            listener.onFail(new DataFail(new Result(-1, "")));
        }
    }

    /**
     * Follows or unfollows a theme depending on isAttentioned. A user cannot follow a theme whose
     * owner id equals their own: a message is shown and nothing is sent. A null userId makes
     * equals return false, so the call goes on.
     */
    public void toggleAttention(Activity activity, String themeId, String userId, boolean isAttentioned, DataListener listener) {
        if (TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin()) return;
        if (UserSession.getInstance().getUser().id.equals(userId)) {
            UiHelper.showMessageRes(R.string.bar_cant_attention_self_how);
            return;
        }
        // Following happens at once, but unfollowing first asks for confirmation in a dialog and
        // only then acts through DeferredActionListener.
        if (!isAttentioned) {
            buildAttention(activity, themeId, listener);
        } else {
            String message = activity.getString(R.string.bar_attention_prompt);
            DeferredActionListener action = new DeferredActionListener(this, themeId, listener);
            UiHelper.showConfirm(activity, message, action);
        }
    }

    /**
     * Paged with 10 items per page through dispatchAction; see loadTopFlowers for the loader it
     * shares.
     */
    public void loadFlowerRanking(int currentPage, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId)) return;

        if (floverRankingList == null) {
            floverRankingList = new PagedLoader<FlowerUser>(new FlowerUserListToken2(this));
        }

        b_2 params = new b_2();
        params.a("themeId", themeId);
        floverRankingList.setUrl("http://web.social.example/web/lb/theme_floverRanking");
        floverRankingList.setParams(params);
        floverRankingList.setPageSize(10);
        floverRankingList.setListener(listener);
        floverRankingList.dispatchAction(currentPage);
    }

    /**
     * Lists themes the logged-in user manages, filtered by type, which is sent as "status"; an
     * empty type returns silently.
     */
    public void loadManagedThemes(Activity activity, int currentPage, String type, DataListener listener) {
        if (TextUtils.isEmpty(type) || !UserSession.getInstance().requireLogin()) return;

        if (managerThemeList == null) {
            managerThemeList = new PagedLoader<SocialThemeDetail>(new ThemeDetailListToken1(this));
        }

        b_2 params = new b_2();
        params.a("userId", UserSession.getInstance().getUser().id);
        params.a("status", type);
        managerThemeList.setUrl("http://web.social.example/web/lb/theme_managerThemeList");
        managerThemeList.setParams(params);
        managerThemeList.setPageSize(10);
        managerThemeList.setListener(listener);
        managerThemeList.dispatchAction(currentPage);
    }

    /**
     * Sends the whole theme as JSON to the info-editing endpoint; editThemeWords sends the same
     * body to a different endpoint.
     */
    public void editThemeInfo(SocialThemeAdd theme, DataListener listener) {
        if (theme == null || !UserSession.getInstance().requireLogin()) return;

        if (editThemeInfoRequest == null) {
            editThemeInfoRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_editThemeInfo");
        }

        b_2 params = DataLoader.buildParams();
        params.a("jsonData", JoyApp.getInstance().getGson().toJson(theme));
        editThemeInfoRequest.setParams(params);
        editThemeInfoRequest.setListener(listener);
        editThemeInfoRequest.load();
    }

    public void editThemeWords(SocialThemeAdd theme, DataListener listener) {
        if (theme == null || !UserSession.getInstance().requireLogin()) return;

        if (editThemeWordsRequest == null) {
            editThemeWordsRequest = new ModelLoader<Object>("http://web.social.example/web/lb/theme_editThemeWords");
        }
        b_2 params = DataLoader.buildParams();
        params.a("jsonData", JoyApp.getInstance().getGson().toJson(theme));
        editThemeWordsRequest.setParams(params);
        editThemeWordsRequest.setListener(listener);
        editThemeWordsRequest.load();
    }

    /**
     * Unlike the other ranking, this needs no theme id; type is optional and left out when empty.
     */
    public void loadThemeRanking(String type, int currentPage, DataListener listener) {
        if (themeRankingList == null) {
            themeRankingList = new PagedLoader<SocialThemeDetail>(new ThemeDetailListToken2(this));
        }

        b_2 params = new b_2();
        if (!TextUtils.isEmpty(type)) {
            params.a("type", type);
        }
        themeRankingList.setUrl("http://web.social.example/web/lb/theme_themeRankingList");
        themeRankingList.setParams(params);
        themeRankingList.setPageSize(10);
        themeRankingList.setListener(listener);
        themeRankingList.dispatchAction(currentPage);
    }

    /**
     * Reuses floverRankingList from loadFlowerRanking but loads a single refresh of up to 50
     * entries. Each of the two methods sets its own page size on every call, so neither leaves the
     * other with the wrong size.
     */
    public void loadTopFlowers(String themeId, DataListener listener) {
        if(TextUtils.isEmpty(themeId)) return;
        if(floverRankingList == null) {
            floverRankingList = new PagedLoader<FlowerUser>(new FlowerUserListToken1(this));
        }
        b_2 params = new b_2();
        params.a("themeId", themeId);
        floverRankingList.setUrl("http://web.social.example/web/lb/theme_floverRanking");
        floverRankingList.setParams(params);
        floverRankingList.setPageSize(50);
        floverRankingList.setListener(listener);
        floverRankingList.onRefresh();
    }

    /**
     * type and sourceId must be non-empty, but operate is passed on unchecked. AgreeCallback
     * receives all three values along with the listener.
     */
    public void agreeOrCombat(String type,String sourceId,String operate, DataListener listener) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(sourceId) || !UserSession.getInstance().requireLogin()) return;

        if (agreeOrCombatRequest == null) {
            agreeOrCombatRequest = new ModelLoader<Object>("http://web.social.example/web/lb/agreeNote_agreeOrCombat");
        }

        b_2 params = DataLoader.buildParams();
        params.a("type",type);
        params.a("sourceId",sourceId);
        params.a("operate",operate);
        agreeOrCombatRequest.setParams(params);
        AgreeCallback callback = new AgreeCallback(this,type,sourceId,listener,operate);
        agreeOrCombatRequest.setListener(callback);
        agreeOrCombatRequest.load();
    }

    public void setThemeTop(String postId, boolean isThemeTop, DataListener listener) {
        if(TextUtils.isEmpty(postId) || !UserSession.getInstance().requireLogin()) return;
        if(setThemeTopRequest == null) {
            setThemeTopRequest = new ModelLoader<Object>("http://web.social.example/web/lb/post_isThemeTop");
        }
        b_2 params = DataLoader.buildParams();
        params.a("postId",postId);
        // The flag is mapped inversely: true sends "0" and false sends "1", so setThemeTop(id,
        // true, l) sends themeTop "0".
        String status = isThemeTop ? "0" : "1";
        params.a("themeTop",status);
        setThemeTopRequest.setParams(params);
        setThemeTopRequest.setListener(listener);
        setThemeTopRequest.load();
    }

    public void setEssence(String postId, boolean isEssence, DataListener listener) {
        if(TextUtils.isEmpty(postId) || !UserSession.getInstance().requireLogin()) return;

        if(toEssenceRequest == null) {
            toEssenceRequest = new ModelLoader<Object>("http://web.social.example/web/lb/post_toEssence");
        }
        b_2 params = DataLoader.buildParams();
        params.a("postId",postId);
        // Same inverse mapping as setThemeTop: isEssence true sends "0", false sends "1".
        String essence = isEssence ? "0" : "1";
        params.a("essence",essence);
        toEssenceRequest.setParams(params);
        toEssenceRequest.setListener(listener);
        toEssenceRequest.load();
    }

    /**
     * Returns silently when type or sourceId is empty, so both are always present in the params
     * that follow; the viewer's userId is added only when logged in.
     */
    public void loadAgreeUsers(Activity activity, int currentPage, String type, String sourceId, DataListener listener) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(sourceId)) return;
        if (agreeUserList == null) {
            agreeUserList = new PagedLoader<UserOper>(new UserOperListToken(this));
        }

        b_2 params = new b_2();
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId",UserSession.getInstance().getUser().id);
        }
        if(!TextUtils.isEmpty(type)) {
            params.a("type",type);
        }

        if (!sourceId.isEmpty()) {
            params.a("sourceId",sourceId);
        }
        agreeUserList.setUrl("http://web.social.example/web/lb/agreeNote_agreeUserList");
        agreeUserList.setParams(params);
        agreeUserList.setListener(listener);
        agreeUserList.setPageSize(10);
        agreeUserList.dispatchAction(currentPage);
    }

    /**
     * buttonId is turned into text for authType, e.g. 3 becomes "3"; the acting user goes in as
     * curUserId and the target user as userId.
     */
    public void buildUserAuth(int buttonId, String userId, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin()) return;
        if(buildUserAuthRequest == null) {
            buildUserAuthRequest = new ModelLoader<Object>("http://web.social.example/web/lb/themeAuth_buildUserAuth");
        }

        b_2 params = DataLoader.buildParams();
        params.a("authType",buttonId + "");
        params.a("curUserId",UserSession.getInstance().getUser().id);
        params.a("userId",userId);
        params.a("themeId",themeId);
        buildUserAuthRequest.setParams(params);
        buildUserAuthRequest.setListener(listener);
        buildUserAuthRequest.load();
    }

    /**
     * Mirrors buildUserAuth without an auth type: the acting user, target user and theme identify
     * the grant to remove.
     */
    public void cancelUserAuth(String userId, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin()) return;
        if(cancelUserAuthRequest == null) {
            cancelUserAuthRequest = new ModelLoader<Object>("http://web.social.example/web/lb/themeAuth_cancelUserAuth");
        }

        b_2 params = DataLoader.buildParams();
        params.a("curUserId",UserSession.getInstance().getUser().id);
        params.a("userId",userId);
        params.a("themeId",themeId);
        cancelUserAuthRequest.setParams(params);
        cancelUserAuthRequest.setListener(listener);
        cancelUserAuthRequest.load();
    }

    /**
     * Single refresh of the theme's authorized users; an empty themeId returns silently.
     */
    public void loadThemeUserAuths(String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId)) return;
        if (themeUserAuthList == null) {
            themeUserAuthList = new PagedLoader<AuthUser>(new AuthUserListToken1(this));
        }

        b_2 params = new b_2();
        params.a("themeId", themeId);
        themeUserAuthList.setUrl("http://web.social.example/web/lb/themeAuth_themeUserAuthList");
        themeUserAuthList.setParams(params);
        themeUserAuthList.setListener(listener);
        themeUserAuthList.onRefresh();
    }

    /**
     * Single refresh of the users currently restricted in the theme.
     */
    public void loadThemeUserCloses(String themeId, DataListener listener) {
        if (TextUtils.isEmpty(themeId)) return;
        if (themeUserCloseList == null) {
            themeUserCloseList = new PagedLoader<AuthUser>(new AuthUserListToken2(this));
        }

        b_2 params = new b_2();
        params.a("themeId", themeId);
        themeUserCloseList.setUrl("http://web.social.example/web/lb/themeUser_themeUserCloseList");
        themeUserCloseList.setParams(params);
        themeUserCloseList.setListener(listener);
        themeUserCloseList.onRefresh();
    }

    /**
     * closeTime must be positive: 0 or a negative value returns silently without calling the
     * listener. A valid value is sent as text under "days", e.g. 7 becomes "7".
     */
    public void closeThemeUser(String userId, String themeId, int closeTime, DataListener listener) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(themeId) || !(0 < closeTime) || !UserSession.getInstance().requireLogin())
            return;
        if (themeUserCloseRequest == null) {
            themeUserCloseRequest = new ModelLoader<Object>("http://web.social.example/web/lb/themeUser_themeUserClose");
        }

        b_2 params = DataLoader.buildParams();
        params.a("curUserId", UserSession.getInstance().getUser().id);
        params.a("userId", userId);
        params.a("themeId", themeId);
        params.a("days", "" + closeTime);
        themeUserCloseRequest.setParams(params);
        themeUserCloseRequest.setListener(listener);
        themeUserCloseRequest.load();
    }

    /**
     * Lifts a restriction set by closeThemeUser, identified by the same acting user, target user
     * and theme.
     */
    public void unCloseThemeUser(String userId, String themeId, DataListener listener) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(themeId) || !UserSession.getInstance().requireLogin())
            return;
        if (unThemeUserCloseRequest == null) {
            unThemeUserCloseRequest = new ModelLoader<Object>("http://web.social.example/web/lb/themeUser_unThemeUserClose");
        }

        b_2 params = DataLoader.buildParams();
        params.a("curUserId", UserSession.getInstance().getUser().id);
        params.a("userId", userId);
        params.a("themeId", themeId);
        unThemeUserCloseRequest.setParams(params);
        unThemeUserCloseRequest.setListener(listener);
        unThemeUserCloseRequest.load();
    }
}
