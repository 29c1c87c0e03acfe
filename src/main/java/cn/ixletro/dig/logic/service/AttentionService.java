/*
 * Forwards the older screens' theme, post, agree-user and follow-list requests to a ThemeService
 * held per instance. Only the followed-users list builds a fresh ArticleCategoryLogic, and it does
 * so on each call. Methods that take a LoadCallback wrap it in a LoadCallbackAdapter; the rest
 * pass the DataListener through.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;

import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;

/**
 * The older screens' theme, post and agree calls, on ThemeService and ArticleCategoryLogic.
 * pageAction is 0, 1 or 2 as DataLoader.dispatchAction takes it.
 */
public class AttentionService {

    private final ThemeService themeService = new ThemeService();

    public void getTheme(String themeId, DataListener listener) {
        themeService.loadThemeDetail(themeId, listener);
    }

    public void getPostInfo(String postId, DataListener listener) {
        themeService.loadPostDetail(postId, listener);
    }

    /**
     * 点赞的用户
     */
    public void load(Activity activity, int pageAction, String type, String sourceId, DataListener listener) {
        // The activity and the page action both reach ThemeService.loadAgreeUsers. CommentService
        // calls the same method with a null activity and action 2.
        themeService.loadAgreeUsers(activity, pageAction, type, sourceId, listener);
    }

    /**
     * 点赞或发大招，operate 为 agree 或 combat
     */
    public void agreeOrCombat(Activity activity, String type, String sourceId, String operate, DataListener listener) {
        themeService.agreeOrCombat(type, sourceId, operate, listener);
    }

    public void operate(Activity activity, String type, String sourceId, String operate, DataListener listener) {
        // A second entry to agreeOrCombat with the same arguments, so both names send the same
        // request.
        agreeOrCombat(activity, type, sourceId, operate, listener);
    }

    /**
     * 某用户关注的圈子
     */
    public void loadAttentionCircles(String userId, LoadCallback callback) {
        themeService.loadThemeAttentionList(userId, new LoadCallbackAdapter(callback));
    }

    /**
     * 某用户关注的人，以 AttentionUser 列出（与自己共同关注的即自己关注的）
     */
    public void loadAttentionList(String userId, DataListener listener) {
        new ArticleCategoryLogic().loadAttentionUsers(userId, listener);
    }
}
