/*
 * Builds and starts the app's server requests, one public method per endpoint, each reporting to
 * the caller's DataListener. Fifteen of the methods create their loader on first use, keep it in a
 * field, and on every later call set its listener again before starting it, so repeated calls of
 * one method share one loader. The hot themes, ads and activities methods instead build a fresh
 * PagedLoader per call. Paged lists take an action code forwarded to dispatchAction, while single
 * requests call onRefresh or load. Several methods read UserSession to include the current user's
 * id only when someone is logged in, and when a required id or login is missing the method returns
 * without starting a request or calling the listener.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.cache.OtherUserCache;
import cn.ixletro.dig.data.model.ArticleLive;
import cn.ixletro.dig.data.model.BestLove;
import cn.ixletro.dig.data.model.CountUpdated;
import cn.ixletro.dig.data.model.DiscoverDesc;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.data.model.SystemDate;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.data.model.UserBg;
import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.data.model.YoukuVideoUrl;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * Server APIs.
 * <p>
 * All API methods accept a DataListener as last parameter.
 */
public class ServerApi {

  /**
   * Loaders are built on first use by their load method and reused afterwards, so the listener
   * each one holds is the one from the most recent call.
   */
  private PagedLoader<SocialUser> followers;
  private PagedLoader<SocialUser> fans;
  private PagedLoader<SocialUser> themeFans;
  private PagedLoader<SocialUser> searchThemeFans;
  private ModelLoader<Object> shootScore;
  private ModelLoader<User> userInfo;
  private ModelLoader<Object> feedbackRequest;
  private PagedLoader<BestLove> mostLoveUsers;
  private ItemLoader<CountUpdated> newAddCount;
  private PagedLoader<UserBg> backgroundImages;
  private ItemLoader<YoukuVideo> youkuVideo;
  private ItemLoader<YoukuVideoUrl> youkuVideoUrl;
  private ItemLoader<ArticleLive> articleLive;
  private ItemLoader<DiscoverDesc> discoverDesc;

  private ItemLoader<SystemDate> systemDate;

  OtherUserCache dataCache;

  /**
   * 加载最新主页背景图
   *
   * @param callback
   */
  public void loadBackgroundImages(final DataListener callback) {
    if (backgroundImages == null) {
      backgroundImages = new PagedLoader<UserBg>(new UserBgListToken(this));
    }
    backgroundImages.setUrl("http://web.starnews.example/web/lb/ucenter_getBackGroudImages");
    backgroundImages.setListener(callback);
    // Always calls onRefresh rather than taking an action code, so a caller cannot ask this method
    // for a further page.
    backgroundImages.onRefresh();
  }

  /**
   * 获取优酷视频地址
   *
   * @param mediaId
   * @param callback
   */
  public void loadYoukuVideoUrl(String mediaId, final DataListener callback) {
    // A null or empty mediaId makes the call a no-op: no request starts and the callback is never
    // invoked.
    if (!TextUtils.isEmpty(mediaId)) {
      if (youkuVideoUrl == null) {
        // The item class is set only at creation, because the same loader instance serves every
        // later call.
        youkuVideoUrl = new ItemLoader<YoukuVideoUrl>();
        youkuVideoUrl.setItemClass(YoukuVideoUrl.class);
      }
      // A new params object is built on each call and handed to the reused loader through
      // setParams.
      b_2 params = new b_2();
      params.a("mediaId", mediaId);
      youkuVideoUrl.setParams(params);
      youkuVideoUrl.setUrl("http://web.starnews.example/web/lb/theme_getYouKuFileUrl");
      youkuVideoUrl.setListener(callback);
      youkuVideoUrl.onRefresh();
    }
  }

  // Loading system date
  public void loadSystemDate(final DataListener callback) {
    if (systemDate == null) {
      systemDate = new ItemLoader<SystemDate>();
      systemDate.setItemClass(SystemDate.class);
    }
    // No params are set for this request; only the URL and listener are reset each call.
    systemDate.setUrl("http://web.starnews.example/web/lb/config_getSysTimeStamp");
    systemDate.setListener(callback);
    systemDate.onRefresh();

  }

  /**
   * 获取优酷视频信息
   */
  public void loadYoukuVideo(String videoUrl, final DataListener callback) {
    // A null or empty videoUrl makes the call a no-op, and the callback is never invoked.
    if (!TextUtils.isEmpty(videoUrl)) {
      if (youkuVideo == null) {
        youkuVideo = new ItemLoader<YoukuVideo>();
        youkuVideo.setItemClass(YoukuVideo.class);
      }
      b_2 params = new b_2();
      params.a("client_id", "YOUR_YOUKU_CLIENT_ID");
      params.a("video_url", videoUrl);
      // This is the only request here sent to an outside public service rather than the app's own
      // server; its URL and params are reset on each call.
      youkuVideo.setUrl("https://openapi.youku.com/v2/videos/show_basic.json");
      youkuVideo.setParams(params);
      youkuVideo.setListener(callback);
      youkuVideo.onRefresh();
    }
  }

  /**
   * 加载话题粉丝.
   */
  public void loadThemeFans(int action, String themeId, final DataListener callback) {
    if (!TextUtils.isEmpty(themeId)) {
      if (themeFans == null) {
        themeFans = new PagedLoader<SocialUser>(new SocialUserListTokenA(this));
      }
      b_2 params = new b_2();
      params.a("themeId", themeId);
      // The current user's id is included only when someone is logged in.
      if (UserSession.getInstance().isLoggedIn()) {
        params.a("userId", UserSession.getInstance().getUser().id);
      }

      themeFans.setUrl("http://web.starnews.example/web/lb/theme_themeFansList");
      themeFans.setParams(params);
      // Ten items per page; the action code passed in decides what dispatchAction does on this
      // paged loader.
      themeFans.setPageSize(10);
      themeFans.setListener(callback);
      themeFans.dispatchAction(action);
    }
  }

  /**
   * 查找话题粉丝.
   */
  public void searchThemeFans(int action, String themeId, String keyWords, final DataListener callback) {
    if (!TextUtils.isEmpty(themeId)) {
      if (searchThemeFans == null) {
        // Same endpoint as loadThemeFans but a separate loader and token, so a search does not
        // overwrite the URL, params or listener held by the plain list's loader.
        searchThemeFans = new PagedLoader<SocialUser>(new SocialUserListTokenB(this));
      }
      b_2 params = new b_2();
      params.a("themeId", themeId);
      params.a("type", "other");
      if (UserSession.getInstance().isLoggedIn()) {
        params.a("userId", UserSession.getInstance().getUser().id);
      }

      // Keywords are optional; without them this request differs from loadThemeFans only by the
      // type entry.
      if (!TextUtils.isEmpty(keyWords)) {
        params.a("keyWords", keyWords);
      }

      searchThemeFans.setUrl("http://web.starnews.example/web/lb/theme_themeFansList");
      searchThemeFans.setParams(params);
      searchThemeFans.setPageSize(10);
      searchThemeFans.setListener(callback);
      searchThemeFans.dispatchAction(action);
    }
  }

  /**
   * 加载我的关注新增数量.
   *
   * @param timeStamp
   * @param callback
   */
  public void loadNewAddCount(long timeStamp, final DataListener callback) {
    // Logged-out calls do nothing and the listener is not called, since the request needs the
    // logged-in user's id.
    if (UserSession.getInstance().isLoggedIn()) {
      if (newAddCount == null) {
        newAddCount = new ItemLoader<CountUpdated>(null, CountUpdated.class);
      }
      b_2 params = new b_2();
      params.a("userId", UserSession.getInstance().getUser().id);
      // The long becomes its decimal text by string concatenation, e.g. 1500L gives "1500".
      params.a("timestamp", timeStamp + "");

      newAddCount.setUrl("http://web.starnews.example/web/lb/starCollect_newAddCountForMyAtt");
      newAddCount.setParams(params);
      newAddCount.setListener(callback);
      newAddCount.onRefresh();
    }
  }

  /**
   * 意见反馈
   *
   * @param content
   * @param username
   * @param callback
   */
  public void sendFeedback(String content, String username, final DataListener callback) {
    // Empty or null content sends nothing and leaves the callback uncalled.
    if (!TextUtils.isEmpty(content)) {
      if (feedbackRequest == null) {
        // The URL is fixed in the constructor, so unlike the list loaders it is not set again per
        // call.
        feedbackRequest = new ModelLoader<Object>("http://web.starnews.example/web/lb/ucenter_addFeedback");
      }
      b_2 params = new b_2();

      params.a("suggestion", content);
      // The contact entry is left out when username is empty.
      if (!TextUtils.isEmpty(username)) {
        params.a("contact", username);
      }

      params.a("userAgent", NetworkUtils.getUserAgent());

      if (UserSession.getInstance().isLoggedIn()) {
        params.a("userId", UserSession.getInstance().getUser().id);
      }

      feedbackRequest.setParams(params);
      feedbackRequest.setListener(callback);
      feedbackRequest.load();
    }
  }

  /**
   * 打分
   *
   * @param targetId 帖子或评论的id
   * @param isPost   帖子或评论
   * @param ownerId  拥有者id
   * @param callback
   */
  public void shootScore(String targetId, boolean isPost, String ownerId, DataListener callback) {
    // Because || short-circuits, requireLogin is consulted only when targetId is non-empty; a
    // false result ends the call with no request.
    if (TextUtils.isEmpty(targetId) || !UserSession.getInstance().requireLogin()) {
      return;
    }

    // Scoring one's own target only shows a tip, one string for posts and another for comments,
    // and never reaches the server or the callback; a null ownerId never equals the user's id, so
    // it falls through to the request.
    if (UserSession.getInstance().getUser().id.equals(ownerId)) {
      UiHelper.showMessageRes(isPost ? R.string.self_shoot_score_tip : R.string.self_shoot_score_tip2);
    } else {
      if (shootScore == null) {
        shootScore = new ModelLoader<Object>("http://web.starnews.example/web/lb/score_toShootScore");
      }
      // The same type string goes into the request and into the wrapper, which puts it in the
      // broadcast.
      final String type = isPost ? "post" : "comment";
      // Params start from DataLoader.buildParams() rather than an empty object, unlike the other
      // methods here.
      b_2 params = DataLoader.buildParams();
      params.a("type", type);
      params.a("id", targetId);

      shootScore.setParams(params);
      // The caller's listener is wrapped, so on success the scored target is broadcast before the
      // caller is told.
      shootScore.setListener(new ShootScoreCallback(targetId, type, callback));
      shootScore.load();
    }
  }

  /**
   * 加载粉丝
   *
   * @param userId
   * @param callback
   */
  public void loadFans(int action, String userId, final DataListener callback) {
    if (!TextUtils.isEmpty(userId)) {
      if (fans == null) {
        fans = new PagedLoader<SocialUser>(new SocialUserListTokenC(this));
      }
      b_2 params = new b_2();
      // Only the given userId is sent, with no curUserId entry, unlike loadFollowers.
      params.a("userId", userId);

      fans.setUrl("http://web.starnews.example/web/lb/ucenter_fansList");
      fans.setParams(params);
      fans.setPageSize(10);
      fans.setListener(callback);
      fans.dispatchAction(action);
    }
  }

  /**
   * 加载用户的关注列表
   *
   * @param userId
   * @param callback
   */
  public void loadFollowers(int action, String userId, final DataListener callback) {
    if (!TextUtils.isEmpty(userId)) {
      if (followers == null) {
        // SocialUserListType takes no constructor argument, unlike the tokens the other lists pass
        // this ServerApi to.
        followers = new PagedLoader<SocialUser>(new SocialUserListType());
      }
      b_2 params = new b_2();
      params.a("userId", userId);
      // The logged-in user's id goes under curUserId, kept apart from the userId argument.
      if (UserSession.getInstance().isLoggedIn()) {
        params.a("curUserId", UserSession.getInstance().getUser().id);
      }

      followers.setUrl("http://web.starnews.example/web/lb/ucenter_followerList");
      followers.setParams(params);
      followers.setPageSize(10);
      followers.setListener(callback);
      followers.dispatchAction(action);
    }
  }

  /**
   * 加载最爱用户列表
   *
   * @param callback
   */
  public void loadMostLoveUsers(final DataListener callback) {
    // Logged-out calls return silently without calling the listener.
    if (!UserSession.getInstance().isLoggedIn()) {
      return;
    }
    if (mostLoveUsers == null) {
      mostLoveUsers = new PagedLoader<BestLove>(new BestLoveListToken(this));
    }
    b_2 params = new b_2();
    params.a("userId", UserSession.getInstance().getUser().id);

    mostLoveUsers.setUrl("http://web.starnews.example/web/lb/starCollect_mostLoveUserList");
    mostLoveUsers.setParams(params);
    mostLoveUsers.setListener(callback);
    // Always refreshes, with no action code, so no later page can be requested through this
    // method.
    mostLoveUsers.onRefresh();
  }

  /**
   * 获取文章直播信息
   *
   * @param id
   * @param callback
   */
  public void loadArticleLive(String id, final DataListener callback) {
    // A null or empty id makes the call a no-op, and the callback is never invoked.
    if (!TextUtils.isEmpty(id)) {
      if (articleLive == null) {
        articleLive = new ItemLoader<ArticleLive>();
        articleLive.setItemClass(ArticleLive.class);
      }

      b_2 params = new b_2();
      params.a("id", id);
      if (UserSession.getInstance().isLoggedIn()) {
        params.a("userId", UserSession.getInstance().getUser().id);
      }
      articleLive.setUrl("http://web.starnews.example/web/lb/article_live");
      articleLive.setParams(params);
      articleLive.setListener(callback);
      articleLive.onRefresh();
    }
  }


  /**
   * load discover desc information
   *
   * @param callback call back function
   */
  public void loadDiscoverDesc(final DataListener callback) {
    if (discoverDesc == null) {
      // The params object is left empty but is still set on each call.
      discoverDesc = new ItemLoader<DiscoverDesc>(null, DiscoverDesc.class);
    }
    b_2 params = new b_2();
    discoverDesc.setUrl("http://web.starnews.example/web/lb/config_discoverMenuDesc");
    discoverDesc.setParams(params);
    discoverDesc.setListener(callback);
    discoverDesc.onRefresh();
  }

  /**
   * 加载用户信息
   *
   * @param userId
   * @param callback
   */
  public void loadUserInfo(String userId, final DataListener callback) {
    // An empty userId ends the call before any loader is built or the callback is invoked.
    if (TextUtils.isEmpty(userId)) {
      return;
    }

    if (userInfo == null) {
      userInfo = new ModelLoader<User>("http://web.starnews.example/web/lb/ucenter_userInfo");
      // setModel runs only at creation, pairing User.class with the "user" key for every later
      // call.
      userInfo.setModel(User.class, "user");
    }
    b_2 params = new b_2();
    params.a("userId", userId);
    if (UserSession.getInstance().isLoggedIn()) {
      params.a("curUserId", UserSession.getInstance().getUser().id);
    }

    userInfo.setParams(params);
    // The caller's listener is wrapped in an OtherUserCacheCallback built with this ServerApi, so
    // the result reaches that wrapper first.
    userInfo.setListener(new OtherUserCacheCallback(this, callback));
    userInfo.load();
  }

  /**
   * 获取热门话题.
   */
  public void loadHotThemes(final DataListener callback) {
    // A new raw-typed PagedLoader is made on each call and not kept, so overlapping calls share no
    // loader state.
    PagedLoader hotThemes = new PagedLoader(new SocialThemeListToken(this));
    hotThemes.setUrl("http://web.starnews.example/web/lb/theme_hotThemes");
    hotThemes.setListener(callback);
    hotThemes.onRefresh();
  }

  /**
   * 加载广告.
   */
  public void loadAds(String adPosName, final DataListener callback) {
    PagedLoader ads = new PagedLoader(new AdvertListType());
    b_2 params = new b_2();
    // Without an ad position name, no position entry is sent.
    if (!TextUtils.isEmpty(adPosName))
      params.a("position", adPosName);
    ads.setUrl("http://web.starnews.example/web/lb/ad_list");
    ads.setParams(params);
    ads.setListener(callback);
    ads.onRefresh();

  }

  /**
   * 获取热门活动列表.
   */
  public void loadActivities(final DataListener callback) {
    // Activities use AdvertListToken, a different token from the AdvertListType that loadAds uses.
    PagedLoader activities = new PagedLoader(new AdvertListToken(this));
    activities.setUrl("http://web.starnews.example/web/lb/hot_activityList");
    activities.setListener(callback);
    activities.onRefresh();
  }
}
