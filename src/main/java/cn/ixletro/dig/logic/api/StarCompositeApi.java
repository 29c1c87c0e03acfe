/*
 * Reads and writes a star's composite rating: loading the score detail by name, saving per-item
 * scores, and adding existing or new impressions. Each request uses its own lazily created loader
 * that is reused across calls. Loading works for logged-out users and adds userId only when logged
 * in, while the three write methods need requireLogin() to pass and return without calling the
 * listener when any check fails. Saving goes through StarScoreCallback, which records a rating
 * stat before notifying the listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.CompositeScoreDetail;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import c.a.a.e.b_2;

/**
 * 明星综合评分相关的API
 */
public class StarCompositeApi {

    /**
     * 加载明星综合评分信息
     */
    private ItemLoader<CompositeScoreDetail> scoreDetailLoader;
    public void loadCompositeScore(String starName, DataListener listener) {
        // An empty or null star name makes the call a no-op; the listener never hears back.
        if (!TextUtils.isEmpty(starName)) {

            if (scoreDetailLoader == null) {
                scoreDetailLoader = new ItemLoader<CompositeScoreDetail>();
                scoreDetailLoader.setItemClass(CompositeScoreDetail.class);
            }

            b_2 params = new b_2();
            params.put("name", starName);
            // Logged-out users still load the view; only the userId parameter is omitted.
            if (UserSession.getInstance().isLoggedIn()) {
                params.put("userId", UserSession.getInstance().getUser().id);
            }

            scoreDetailLoader.setUrl("http://web.showbiz.example/web/lb/starComposite_starCompositeView");
            scoreDetailLoader.setParams(params);
            scoreDetailLoader.setListener(listener);
            scoreDetailLoader.onRefresh();
        }
    }

    private ModelLoader<Object> saveScoreRequest;
    public void saveScore(final Activity activity, String starId,
                          CompositeScoreDetail.ItemScores itemScores,
                          final DataListener listener) {
        // Any failing check returns silently; isAllScoreInvalid() is evaluated only once
        // itemScores is known to be non-null.
        if (TextUtils.isEmpty(starId) || itemScores == null
                || itemScores.isAllScoreInvalid()
                || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (saveScoreRequest == null) {
            saveScoreRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/starComposite_addOrUpdateStarView");
        }

        b_2 params = new b_2();
        params.put("userId", UserSession.getInstance().getUser().id);
        params.put("starId", starId);
        // Negative scores are clamped to zero on the caller's own ItemScores object, so the
        // clamped values remain after the call; e.g. faceScore -1.5f becomes 0.0f and is sent as
        // "0.0".
        if (itemScores.abilityScore < 0f) {
            itemScores.abilityScore = 0f;
        }
        if (itemScores.faceScore < 0f) {
            itemScores.faceScore = 0f;
        }
        if (itemScores.impressScore < 0f) {
            itemScores.impressScore = 0f;
        }
        if (itemScores.praiseScore < 0f) {
            itemScores.praiseScore = 0f;
        }
        // String concatenation of a float gives Java's decimal form, e.g. 3.5f is sent as "3.5"
        // and 4f as "4.0".
        params.put("abilityScore", itemScores.abilityScore + "");
        params.put("faceScore", itemScores.faceScore + "");
        params.put("impressScore", itemScores.impressScore + "");
        params.put("praiseScore", itemScores.praiseScore + "");

        saveScoreRequest.setParams(params);
        // The activity goes to the callback, not the loader, and is used there only for stat
        // recording.
        StarScoreCallback callback = new StarScoreCallback(activity, listener);

        saveScoreRequest.setListener(callback);
        saveScoreRequest.load();
    }

    private ModelLoader<Object> addImpressRequest;

    /**
     * Adds an existing impressId to the star for the current user; the listener is set directly,
     * with no wrapping callback.
     */
    public void addImpress(String starId, String impressId, DataListener listener) {
        if (TextUtils.isEmpty(starId) || TextUtils.isEmpty(impressId)
                || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (addImpressRequest == null) {
            addImpressRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/starComposite_addMyImpress");
        }
        b_2 params = new b_2();
        params.put("userId", UserSession.getInstance().getUser().id);
        params.put("starId", starId);
        params.put("impressId", impressId);

        addImpressRequest.setParams(params);

        addImpressRequest.setListener(listener);
        addImpressRequest.load();
    }

    private ModelLoader<Object> createImpressRequest;

    /**
     * Like addImpress, but sends the free text under "impress" instead of an id.
     */
    public void createImpress(String starId, String impressText, DataListener listener) {
        if (TextUtils.isEmpty(starId) || TextUtils.isEmpty(impressText)
                || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (createImpressRequest == null) {
            createImpressRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/starComposite_createNewImpress");
        }
        b_2 params = new b_2();
        params.put("userId", UserSession.getInstance().getUser().id);
        params.put("starId", starId);
        params.put("impress", impressText);

        createImpressRequest.setParams(params);

        createImpressRequest.setListener(listener);
        createImpressRequest.load();
    }
}
