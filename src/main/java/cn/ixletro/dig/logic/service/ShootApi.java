/*
 * Wraps two unrelated requests, each on its own service created lazily on first use: scoring a
 * post or comment through ServerApi, and one user's followed themes through ThemeService.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;

import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;

/**
 * The older screens' score shooting, on ServerApi, and a user's followed themes, on ThemeService.
 */
public class ShootApi {

    private ServerApi serverApi;
    private ThemeService themeService;

    /**
     * 打分（帖子或评论），ownerId 为其作者
     */
    public void shoot(Activity activity, String targetId, boolean isPost, String ownerId, DataListener listener) {
        if (serverApi == null) {
            serverApi = new ServerApi();
        }
        // isPost tells ServerApi whether targetId names a post or a comment.
        serverApi.shootScore(targetId, isPost, ownerId, listener);
    }

    /**
     * 某用户关注的话题；mode 只随请求传过，不影响结果
     */
    public void loadAttentionList(int mode, String userId, DataListener listener) {
        if (themeService == null) {
            themeService = new ThemeService();
        }
        themeService.loadThemeAttentionList(userId, listener);
    }
}
