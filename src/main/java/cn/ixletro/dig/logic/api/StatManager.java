/*
 * Sends usage statistics to the server through a lazily created singleton. Each record method
 * checks its inputs, and many also require a logged-in user. It then calls sendStat to set the
 * common client fields plus operation-specific values on the one shared statRequest, and loadStat
 * sends it. Because statRequest is shared, each call replaces the previous params, and a listener
 * set by recordActivation stays until StatActivationCallback clears it. recordShareSent uses a
 * separate shareRequest with only base params.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.ChannelManager;
import cn.ixletro.dig.util.NetworkUtils;

public class StatManager {

    private StatManager() {
    }

    /**
     * Guards lazy creation of the singleton; the instance is read after the block, once it has
     * been assigned.
     */
    private static Object lock = new Object();
    private static StatManager instance;

    /**
     * 获取StatManager实例对象
     */
    public static StatManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new StatManager();
            }
        }
        return instance;
    }

    /**
     * Four-value form that passes null for sparam2, so that field is left out.
     */
    private void sendStat(String operation, String param1, String param2, String sparam1) {
        sendStat(operation, param1, param2, sparam1, null);
    }

    /**
     * Adds clientId, version name, os "android" and the channel id every time, plus userId when
     * logged in; null optional values are skipped. It only prepares the request, and loadStat
     * sends it.
     */
    private void sendStat(String operation, String param1, String param2, String sparam1, String sparam2) {
        b_2 params = new b_2();
        params.a("clientId", NetworkUtils.getClientId(JoyApp.getInstance()));
        params.a("version", NetworkUtils.getVersionName(JoyApp.getInstance()));
        params.a("os", "android");
        params.a("channelId", ChannelManager.getChannel().id + "");

        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }
        if (operation != null) {
            params.a("operation", operation);
        }
        if (param1 != null) {
            params.a("param1", param1);
        }
        if (param2 != null) {
            params.a("param2", param2);
        }
        if (sparam1 != null) {
            params.a("sparam1", sparam1);
        }
        if (sparam2 != null) {
            params.a("sparam2", sparam2);
        }

        // Makes sure the loader exists before params are set on it.
        ensureStatRequest();
        statRequest.setParams(params);
    }

    /**
     * Does nothing if statRequest was never created; every caller runs sendStat first, and
     * sendStat creates it.
     */
    private void loadStat() {
        if (statRequest != null) {
            statRequest.load();
        }
    }

    private void loadShare() {
        if (shareRequest != null) {
            shareRequest.load();
        }
    }

    /**
     * 广告点击量
     *
     * @param adId 广告Id
     */
    public void recordAdClick(String adId) {
        // An empty ad id is ignored; param1 carries the id and sparam1 is "click".
        if (TextUtils.isEmpty(adId))
            return;
        sendStat("ad", adId, null, "click");
        loadStat();
    }

    /**
     * 文章阅读量
     *
     * @param articleId 文章Id
     * @param rhet      阅读耗时
     */
    public void recordArticleRead(String articleId, int rhet) {
        // The read time rhet must be positive. The stat goes out as operation "read" with sparam2
        // "article", while recordPostRead uses "post".
        if (TextUtils.isEmpty(articleId) || rhet <= 0)
            return;
        sendStat("read", articleId, rhet + "", null, "article");
        loadStat();
    }

    /**
     * 文章点赞
     *
     * @param articleId 文章Id
     * @param likeType  点赞类型
     */
    public void recordApprove(String articleId, String likeType) {
        // Both the article id and likeType must be non-empty; likeType travels in sparam1.
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(likeType))
            return;
        sendStat("approve", articleId, null, likeType);
        loadStat();
    }

    /**
     * 分享
     *
     * @param id 分享内容Id
     */
    public void recordShare(String id, String sparam1, String sparam2) {
        if (TextUtils.isEmpty(id))
            return;
        // param2 is the current user id, or "0" when logged out, so a share is recorded either
        // way.
        sendStat("share", id, UserSession.getInstance().isLoggedIn() ?
                UserSession.getInstance().getUser().id : "0", sparam1, sparam2);
        loadStat();
    }

    /**
     * Package-private so StatActivationCallback can clear its listener; shared by every record
     * method.
     */
    ModelLoader<Object> statRequest;
    private ModelLoader<Object> shareRequest;

    /**
     * 分享统计（仅登录用户）
     */
    public void recordShareSent() {
        // Only logged-in users are counted; the params come from DataLoader.buildParams() rather
        // than sendStat's common fields.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ensureShareRequest();

        b_2 params = DataLoader.buildParams();
        shareRequest.setParams(params);
        loadShare();
    }

    /**
     * 参与活动
     *
     * @param activityId 活动Id
     */
    public void recordActivityInfo(String activityId) {
        if (TextUtils.isEmpty(activityId))
            return;
        sendStat("activityInfo", activityId, null, null);
        loadStat();
    }

    /**
     * 帖子阅读量
     *
     * @param articleId 帖子Id
     * @param rhet      阅读耗时
     */
    public void recordPostRead(String articleId, int rhet) {
        if (TextUtils.isEmpty(articleId) || rhet <= 0)
            return;
        sendStat("read", articleId, rhet + "", null, "post");
        loadStat();
    }

    /**
     * 文章不喜欢
     *
     * @param articleId 文章Id
     * @param likeType  不喜欢
     */
    public void recordOpposition(String articleId, String likeType) {
        // Same shape as recordApprove but with operation "opposition".
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(likeType))
            return;
        sendStat("opposition", articleId, null, likeType);
        loadStat();
    }

    /**
     * 激活数
     */
    public void recordActivation() {
        // Once activated, nothing is sent again.
        if (AppSettings.isActivated()) {
            return;
        }
        sendStat("activation", null, null, null);
        // The listener must be set after sendStat, because statRequest may not exist before
        // ensureStatRequest runs.
        statRequest.setListener(new StatActivationCallback(this));
        loadStat();
    }

    /**
     * 关注话题
     *
     * @param themeId 主题Id
     */
    public void recordAttentionTheme(String themeId) {
        // Needs a logged-in user; param1 is that user and param2 is the theme followed.
        if (TextUtils.isEmpty(themeId) || !UserSession.getInstance().isLoggedIn())
            return;
        sendStat("attentionTheme", UserSession.getInstance().getUser().id, themeId, null);
        loadStat();
    }

    /**
     * 更换背景图
     */
    public void recordChangeWallpaper() {
        // This and the other profile-change records send only the current user id as param1 and
        // skip logged-out users.
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("changeWallpaper", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 关注个人
     *
     * @param userId 用户Id
     */
    public void recordAttentionUser(String userId) {
        if (TextUtils.isEmpty(userId) || !UserSession.getInstance().isLoggedIn())
            return;
        // param1 is the follower (current user) and param2 is the user being followed.
        sendStat("attentionUser", UserSession.getInstance().getUser().id, userId, null);
        loadStat();
    }

    /**
     * 更换头像
     */
    public void recordChangeHeadPic() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("changeHeadPic", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 发帖
     */
    public void recordCreatePost(String postId) {
        if (TextUtils.isEmpty(postId))
            return;
        // Recorded for logged-out users too, with "0" as the user id in param2.
        sendStat("createPost", postId, UserSession.getInstance().isLoggedIn() ?
                UserSession.getInstance().getUser().id : "0", null);
        loadStat();
    }

    /**
     * 更换昵称
     */
    public void recordChangeNickName() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("changeNickName", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 回复帖子
     */
    public void recordCommentsPost(String postId) {
        if (TextUtils.isEmpty(postId))
            return;
        // Same pattern as recordCreatePost: post id in param1, user id or "0" in param2.
        sendStat("commentsPost", postId, UserSession.getInstance().isLoggedIn() ?
                UserSession.getInstance().getUser().id : "0", null);
        loadStat();
    }

    /**
     * 修改性别
     */
    public void recordChangeSex() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("changeSex", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 积分兑奖
     */
    public void recordScoreLottery() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("scoreLottery", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 签到抽奖
     */
    public void recordSinginLottery() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("singinLottery", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 编辑主题详情
     */
    public void recordEditThemeDes() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("editThemeDes", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * 编辑主题信息
     */
    public void recordEditThemeInfo() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        sendStat("editThemeInfo", UserSession.getInstance().getUser().id, null, null);
        loadStat();
    }

    /**
     * Creates the stat loader with its fixed URL only on first use.
     */
    private void ensureStatRequest() {
        if (statRequest == null) {
            statRequest = new ModelLoader<>(
                    "http://web.service.example/web/lb/stat_add");
        }
    }

    /**
     * Creates the share loader with its own fixed URL only on first use.
     */
    private void ensureShareRequest() {
        if (shareRequest == null) {
            shareRequest = new ModelLoader<>(
                    "http://web.service.example/web/lb/stat_share");
        }
    }
}
